/*
 * Grid of the selected family's housework templates, with its own Hilt wiring. The constructor
 * registers a context listener that binds this activity to the generated component, which sets
 * familyRepository before onCreate's body runs. onCreate fills the grid from the view model's
 * template list, reloads the list after an update, and toasts delete failures. The adapter binds
 * either the add tile or a template tile, and both open HouseworkTemplateDialog through
 * showDialog.
 */
package com.quaretro.tongwo.module.housework.template;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.cache.FamilyViewModel2;
import app.housework.state.TemplateValueHolder;
import app.housework.state.TemplateValueKt;
import app.model.EventBundle;
import app.model.HouseworkTemplate;
import app.housework.sheet.HouseworkTemplateIcons;
import housework.template.dialog.HouseworkTemplateDialog;
import housework.template.dialog.HouseworkTemplateType;
import housework.template.dialog.SettingActivityBinder;
import housework.template.dialog.ToastErrorObserver;

import com.quaretro.tongwo.R;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The selected family's housework templates: the add tile first, then one tile per template. The
 * add tile opens HouseworkTemplateDialog to create one, a template tile opens it to update that
 * template, and a tile's delete removes it.
 */
public final class HouseworkTemplateSettingActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Set through SettingActivityInjector when the activity gets its context.
     */
    public FamilyViewModel2 familyRepository;
    /**
     * Created lazily in generatedComponent under synchronized, then reused for every later call.
     */
    public volatile ActivityComponentManager componentManager;
    public final TemplateAdapter adapter = new TemplateAdapter();

    public HouseworkTemplateSettingActivity() {
        // Context-available listeners run inside ComponentActivity.onCreate before it returns, so
        // the binding is done when onCreate's own code reads familyRepository.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ((SettingActivityBinder) HouseworkTemplateSettingActivity.this.generatedComponent()).bindActivity(HouseworkTemplateSettingActivity.this);
            }
        });
    }

    @Override
    public final synchronized Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ActivityComponentManager(this);
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one, so view models that need injected values
        // can be created from this store.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Shared with the dialogs this screen opens, which reach it through the activity's store.
     */
    public final HouseworkTemplateViewModel getViewModel() {
        // Each call goes through a new provider, but it returns the one instance kept in the
        // activity's store.
        return new ViewModelProvider(this).get(HouseworkTemplateViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_housework_template_setting);
        this.findViewById(R.id.ivClose).setOnClickListener(view -> this.finish());
        RecyclerView rvTemplate = this.findViewById(R.id.rvTemplate);
        // Three tiles per row.
        rvTemplate.setLayoutManager(new GridLayoutManager(this, 3));
        rvTemplate.setAdapter(this.adapter);
        // The view model loads the selected family's templates when it is created; an update
        // changes none of them in place, so the list is loaded again after one.
        this.getViewModel().getTemplateItems().observe(this, new Observer<List<TemplateValueHolder>>() {
            @Override
            public void onChanged(List<TemplateValueHolder> items) {
                HouseworkTemplateSettingActivity.this.adapter.setItems(items);
            }
        });
        // The list is reloaded only for a non-null template while a family is selected; otherwise
        // it stays as it is.
        this.getViewModel().getUpdatedTemplate().observe(this, new Observer<HouseworkTemplate>() {
            @Override
            public void onChanged(HouseworkTemplate template) {
                EventBundle family = HouseworkTemplateSettingActivity.this.familyRepository.getSelectedFamily();
                if (template != null && family != null) {
                    HouseworkTemplateSettingActivity.this.getViewModel().loadTemplates(family.getSize());
                }
            }
        });
        // Delete failures go to the shared ToastErrorObserver; a delete does not trigger a reload
        // here.
        this.getViewModel().getDeleteFailure().observe(this, ToastErrorObserver.instance);
    }

    public final void showDialog(HouseworkTemplateDialog dialog) {
        // Every dialog uses the same tag in the activity's fragment manager.
        dialog.show(this.getSupportFragmentManager(), "tag_template_dialog");
    }

    public final void deleteTemplate(HouseworkTemplate template) {
        EventBundle family = this.familyRepository.getSelectedFamily();
        if (family != null) {
            // Delete is keyed by the template's getLevel value with the family's getSize value;
            // with no family selected, the tap does nothing.
            this.getViewModel().deleteTemplate(family.getSize(), template.getLevel());
        }
    }

    public final class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<TemplateValueHolder> items = new ArrayList<>();

        /**
         * The list is copied into the adapter's own list, and every tile is bound again.
         */
        public final void setItems(List<TemplateValueHolder> list) {
            this.items.clear();
            this.items.addAll(list);
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_housework_template, parent, false);
            // The holder keeps no view references, so onBindViewHolder looks up the views on every
            // bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * "type_add_template" is the add tile; every other item holds a template.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TemplateValueHolder item = this.items.get(position);
            ImageView ivIcon = holder.itemView.findViewById(R.id.ivTemplateIcon);
            TextView tvName = holder.itemView.findViewById(R.id.tvName);
            TextView tvDelete = holder.itemView.findViewById(R.id.tvDelete);
            if ("type_add_template".equals(item.getType())) {
                // Rows are recycled, so each branch sets the visibility and click listeners it
                // needs; the template branch makes the icon and delete visible again.
                ivIcon.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvName.setText(R.string.housework_template_add);
                // The early return keeps the template branch from running, because an add tile
                // holds no template.
                holder.itemView.setOnClickListener(view -> HouseworkTemplateSettingActivity.this.showDialog(new HouseworkTemplateDialog(HouseworkTemplateType.TypeCreate)));
                return;
            }
            final HouseworkTemplate template = TemplateValueKt.getTemplate(item);
            Integer memberId = template.getMemberId();
            ivIcon.setVisibility(View.VISIBLE);
            // The icon is chosen by the template's member id, and a null id is looked up as 0.
            ivIcon.setImageResource(HouseworkTemplateIcons.INSTANCE.getTemplateIcon(memberId != null ? memberId.intValue() : 0));
            tvDelete.setVisibility(View.VISIBLE);
            // Both lambdas capture this row's template, so delete and edit act on the template
            // bound here.
            tvDelete.setOnClickListener(view -> HouseworkTemplateSettingActivity.this.deleteTemplate(template));
            tvName.setText(template.getName());
            holder.itemView.setOnClickListener(view -> HouseworkTemplateSettingActivity.this.showDialog(new HouseworkTemplateDialog(HouseworkTemplateType.TypeUpdate, template)));
        }
    }
}
