/*
 * Holds the housework template screen state for a family and runs create, update and delete
 * through the template repository. Template lists reach templates either directly from
 * loadTemplates or through _templateList, which templates mirrors. templateItems is rebuilt from
 * templates on every change: an add entry, then the templates in reverse order. Each write
 * publishes its own success or failure LiveData, and create and delete then reload the list into
 * _templateList. The constructor wires these sources before it starts a first load for the
 * selected family, so the result of that load is picked up by the chain.
 */
package com.quaretro.tongwo.module.housework.template;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.model.EventBundle;
import app.model.HouseworkTemplate;
import app.callback.CompletionCallback;
import app.callback.ResultCallback;
import app.cache.FamilyViewModel2;
import app.cache.HouseworkTemplateRepository;
import app.network.ErrorEvent;
import app.housework.template.CreateHouseworkTemplateReq;
import app.housework.template.UpdateHouseworkTemplateReq;
import app.housework.state.TemplateValueHolder;
import app.housework.state.TemplateValueKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class HouseworkTemplateViewModel extends ViewModel {

    /**
     * Latest template list. Observing templateItems keeps it active, because a MediatorLiveData
     * only listens to its sources while it has active observers of its own.
     */
    @org.jetbrains.annotations.NotNull()
    public final MediatorLiveData<List<HouseworkTemplate>> templates;
    @org.jetbrains.annotations.NotNull()
    public final MediatorLiveData<List<TemplateValueHolder>> templateItems;
    
    /**
     * 独立状态
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<HouseworkTemplate> createdTemplate;
    
    /**
     * 创建失败
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<ErrorEvent> createFailure;
    /**
     * Receives the template that the repository returns from a successful update.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<HouseworkTemplate> updatedTemplate;
    
    /**
     * 更新失败
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<ErrorEvent> updateFailure;
    
    /**
     * 独立状态
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<Unit> deleteSuccess;
    
    /**
     * 删除失败
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<ErrorEvent> deleteFailure;
    
    /**
     * 中转
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<List<HouseworkTemplate>> _templateList;
    /**
     * Receives every load, save, update and delete call. Its callbacks call setValue, which
     * LiveData allows only on the main thread, so the repository must deliver them there.
     */
    public final HouseworkTemplateRepository templateRepository;
    public final FamilyViewModel2 familyRepository;
    
    @org.jetbrains.annotations.NotNull()
    public final MediatorLiveData<List<HouseworkTemplate>> getTemplates() {
        return templates;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MediatorLiveData<List<TemplateValueHolder>> getTemplateItems() {
        return templateItems;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<HouseworkTemplate> getCreatedTemplate() {
        return createdTemplate;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<ErrorEvent> getCreateFailure() {
        return createFailure;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<HouseworkTemplate> getUpdatedTemplate() {
        return updatedTemplate;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<ErrorEvent> getUpdateFailure() {
        return updateFailure;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<Unit> getDeleteSuccess() {
        return deleteSuccess;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<ErrorEvent> getDeleteFailure() {
        return deleteFailure;
    }
    
    /**
     * Writes the result straight into templates rather than _templateList, which still triggers
     * the templateItems rebuild. Errors leave every LiveData unchanged.
     */
    public final void loadTemplates(int familyId) {
        templateRepository.loadTemplates(familyId, new ResultCallback<List<HouseworkTemplate>>() {
            @Override
            public void onSuccess(List<HouseworkTemplate> list) {
                getTemplates().setValue(list);
            }

            @Override
            public void onError(Exception e) {
                // failures are ignored here
            }
        });
    }
    
    public final void createTemplate(int familyId, @org.jetbrains.annotations.NotNull()
    CreateHouseworkTemplateReq req) {
        HouseworkTemplateRepository repository = this.templateRepository;
        // Builds the template field by field: familyId goes into sortOrder, and the request's
        // name, duration, reward points and energy go into name, frequency, interval and points.
        HouseworkTemplate template = new HouseworkTemplate();
        template.setSortOrder(familyId);
        template.setName(req.getName());
        template.setFrequency(req.getDurationInMinutes());
        template.setInterval(req.getRewardPoints());
        template.setPoints(req.getEnergy());
        repository.saveTemplate(template, new ResultCallback<HouseworkTemplate>() {
            @Override
            public void onError(Exception e) {
                // Publishes a fixed error event; the exception itself is dropped.
                getCreateFailure().setValue(ErrorEvent.S_RET_CREATE_HOUSEWORK_TEMPLATE_FAILED);
            }

            @Override
            public void onSuccess(HouseworkTemplate created) {
                // Observers see createdTemplate before the reloaded list, since the reload starts
                // only after this set.
                getCreatedTemplate().setValue(created);
                // reload the list so the new template shows up
                templateRepository.loadTemplates(familyId, new ResultCallback<List<HouseworkTemplate>>() {
                    @Override
                    public void onSuccess(List<HouseworkTemplate> list) {
                        // Goes through _templateList so that templates, and from it templateItems,
                        // update through the mediator sources.
                        _templateList.setValue(list);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Reload failures go to the callback's default handler and put nothing on
                        // createFailure, since the create itself succeeded.
                        ResultCallback.ResultCallbackDefaultsKt.handleError(this, e);
                    }
                });
            }
        });
    }
    
    /**
     * The template is found by templateId. Unlike create and delete, success does not refetch, so
     * templates keeps the old values until the next load or fetch.
     */
    public final void updateTemplate(int familyId, int templateId, @org.jetbrains.annotations.NotNull()
    UpdateHouseworkTemplateReq req) {
        HouseworkTemplateRepository repository = this.templateRepository;
        HouseworkTemplate template = new HouseworkTemplate();
        template.setSortOrder(familyId);
        // Same mapping as create, plus templateId stored in level, which is also the key
        // templateItems uses for its item ids.
        template.setLevel(templateId);
        template.setName(req.getName());
        template.setFrequency(req.getDurationInMinutes());
        template.setInterval(req.getRewardPoints());
        template.setPoints(req.getEnergy());
        repository.updateTemplate(template, new ResultCallback<HouseworkTemplate>() {
            @Override
            public void onError(Exception e) {
                getUpdateFailure().setValue(ErrorEvent.S_RET_UPDATE_HOUSEWORK_TEMPLATE_FAILED);
            }

            @Override
            public void onSuccess(HouseworkTemplate updated) {
                getUpdatedTemplate().setValue(updated);
            }
        });
    }
    
    /**
     * Only familyId and templateId are set on the template. All other fields keep
     * their defaults.
     */
    public final void deleteTemplate(int familyId, int templateId) {
        HouseworkTemplateRepository repository = this.templateRepository;
        HouseworkTemplate template = new HouseworkTemplate();
        template.setSortOrder(familyId);
        template.setLevel(templateId);
        repository.deleteTemplate(template, new CompletionCallback() {
            @Override
            public void onError(Throwable e) {
                // On failure no reload runs, so the list keeps its current value.
                getDeleteFailure().setValue(ErrorEvent.S_RET_DELTE_HOUSEWORK_TEMPLATE_FAILED);
            }

            @Override
            public void onComplete() {
                // CompletionCallback carries no value, so success is published as Unit.INSTANCE.
                getDeleteSuccess().setValue(Unit.INSTANCE);
                // reload the list so the deleted template disappears
                templateRepository.loadTemplates(familyId, new ResultCallback<List<HouseworkTemplate>>() {
                    @Override
                    public void onSuccess(List<HouseworkTemplate> list) {
                        _templateList.setValue(list);
                    }

                    @Override
                    public void onError(Exception e) {
                        ResultCallback.ResultCallbackDefaultsKt.handleError(this, e);
                    }
                });
            }
        });
    }
    
    public HouseworkTemplateViewModel(@org.jetbrains.annotations.NotNull()
    HouseworkTemplateRepository houseworkTemplateRepository, @org.jetbrains.annotations.NotNull()
    FamilyViewModel2 familyRepository) {
        super();
        this.templateRepository = houseworkTemplateRepository;
        this.familyRepository = familyRepository;
        templates = new MediatorLiveData<>();
        templateItems = new MediatorLiveData<>();
        createdTemplate = new MutableLiveData<>();
        createFailure = new MutableLiveData<>();
        updatedTemplate = new MutableLiveData<>();
        updateFailure = new MutableLiveData<>();
        deleteSuccess = new MutableLiveData<>();
        deleteFailure = new MutableLiveData<>();
        _templateList = new MutableLiveData<>();
        // templates only copies _templateList. Setting templates directly, as loadTemplates does,
        // still reaches templateItems because that observer sits on templates itself.
        templates.addSource(_templateList, new Observer<List<HouseworkTemplate>>() {
            @Override
            public void onChanged(List<HouseworkTemplate> list) {
                getTemplates().setValue(list);
            }
        });
        // list items: an "add" entry first, then one entry per template
        templateItems.addSource(templates, new Observer<List<HouseworkTemplate>>() {
            @Override
            public void onChanged(List<HouseworkTemplate> templateList) {
                ArrayList<TemplateValueHolder> items = new ArrayList<>();
                // The add entry always comes first; an empty template list yields just this one
                // item.
                items.add(new TemplateValueHolder("type_add_template"));
                // For templates [A with level 3, B with level 7] the items become
                // type_add_template, type_template_7, type_template_3: the order is reversed and
                // each item is keyed by level.
                Iterable<HouseworkTemplate> iterable = CollectionsKt.reversed(templateList);
                // Pre-sizes the list to the template count when the input is a collection, or to
                // 10 otherwise.
                Collection<TemplateValueHolder> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (HouseworkTemplate template : iterable) {
                    TemplateValueHolder item = new TemplateValueHolder("type_template_" + template.getLevel());
                    TemplateValueKt.setTemplate(item, template);
                    collection.add(item);
                }
                items.addAll(collection);
                getTemplateItems().setValue(items);
            }
        });
        // With no selected family no initial load runs, and templates stays unset until
        // loadTemplates is called.
        EventBundle family = familyRepository.getSelectedFamily();
        if (family != null) {
            // The family's getSize() value is what is passed as the family id here.
            houseworkTemplateRepository.loadTemplates(family.getSize(), new ResultCallback<List<HouseworkTemplate>>() {
                @Override
                public void onSuccess(List<HouseworkTemplate> list) {
                    _templateList.setValue(list);
                }

                @Override
                public void onError(Exception e) {
                    ResultCallback.ResultCallbackDefaultsKt.handleError(this, e);
                }
            });
        }
    }
}
