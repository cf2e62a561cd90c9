/*
 * The page fragment for one housework tab. newInstance stores the HouseworkTabModel as a
 * Serializable argument. initView reads it back, builds a HouseworkListWrapper around the
 * RecyclerView with that tab and the family repository, and sends taps to a detail dialog. It then
 * observes the activity-scoped HouseworkViewModel's occurrences and passes every list to the
 * wrapper, which was built with this page's tab.
 */
package app.housework.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.HouseworkListWrapper;
import com.quaretro.tongwo.module.housework.HouseworkViewModel;

import app.cache.FamilyViewModel2;
import app.housework.dialog.DoneHouseworkDetailDialog;
import app.housework.dialog.HouseworkDetailDialog;
import app.housework.state.HouseworkTabModel;
import app.model.TaskRecord;

import java.util.List;

/**
 * One page of the housework tab: the selected day's records of its tab (all, or one member's) in
 * the grid of HouseworkListWrapper. A tap opens the detail dialog of a pending or a done record.
 */
public final class HouseworkSubFragment extends HouseworkSubFragmentBase {
   /**
    * The key that both newInstance and initView use; they have to agree on it.
    */
   public static final String ARGS_TAB_MODEL = "args_tab_model";
   /**
    * Set by the component before initView reads it.
    */
   public FamilyViewModel2 familyRepository;
   /**
    * Created in initView, and the occurrences observer uses it, so it exists only after initView
    * has run.
    */
   public HouseworkListWrapper listWrapper;

   public static final HouseworkSubFragment newInstance(HouseworkTabModel tabModel) {
      Bundle args = new Bundle();
      // putSerializable needs HouseworkTabModel to be Serializable; the page can then be rebuilt
      // from its arguments alone.
      args.putSerializable(ARGS_TAB_MODEL, tabModel);
      HouseworkSubFragment fragment = new HouseworkSubFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_housework_sub;
   }

   @Override
   public void initView() {
      // requireArguments throws if the fragment was made without newInstance.
      HouseworkTabModel tabModel = (HouseworkTabModel) this.requireArguments().getSerializable(ARGS_TAB_MODEL);
      RecyclerView recyclerView = (RecyclerView) this.requireView().findViewById(R.id.rvHousework);
      // familyRepository is read here, so it has to be set before initView runs.
      this.listWrapper = new HouseworkListWrapper(this.requireContext(), recyclerView, tabModel, this.familyRepository);
      this.listWrapper.setCallback(new HouseworkListAdapter.OnHouseworkClickListener() {
         @Override
         public void onHouseworkClick(TaskRecord taskRecord) {
            // isDone picks which of the two dialogs opens; both use one tag in the child fragment
            // manager.
            if (taskRecord.isDone()) {
               new DoneHouseworkDetailDialog(taskRecord).show(HouseworkSubFragment.this.getChildFragmentManager(), "tag_housework_detail");
            } else {
               new HouseworkDetailDialog(taskRecord).show(HouseworkSubFragment.this.getChildFragmentManager(), "tag_housework_detail");
            }
         }
      });
      // The same activity-scoped HouseworkViewModel as HouseworkFragment, so a setSelectedDate
      // there changes the list every page receives here.
      new ViewModelProvider(this.requireActivity()).get(HouseworkViewModel.class).getOccurrences()
         .observe(this.getViewLifecycleOwner(), new Observer<List<TaskRecord>>() {
            @Override
            public final void onChanged(List<TaskRecord> list) {
               // Every page receives the whole list; the wrapper holds the tab it was built with.
               HouseworkSubFragment.this.listWrapper.updateList(list);
            }
         });
   }
}
