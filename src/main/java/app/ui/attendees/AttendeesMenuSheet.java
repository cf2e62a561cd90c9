/*
 * Shows a bottom sheet listing caller-supplied menu rows plus a cancel row. A Builder collects
 * MenuItem objects; onViewCreated inflates one row per item into the menu container, sets its text
 * and colour, and wires a click that runs the item's action and then dismisses the sheet. Views
 * are found through getCachedView, whose per-id cache lives until onDestroyView clears it. show
 * does nothing when no items were given.
 */
package app.ui.attendees;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.inject.ViewIds;
import app.util.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quaretro.tongwo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AttendeesMenuSheet extends BottomSheetDialogFragment {

	public final List<MenuItem> menuItemList;
	/**
	 * Per-id view cache for getCachedView; created on first lookup and emptied when the view is
	 * destroyed.
	 */
	public HashMap menuItems;

	public AttendeesMenuSheet(List<MenuItem> menuItemList) {
		this.menuItemList = menuItemList;
	}

	/**
	 * Constructor used by Builder.build; the marker argument is ignored.
	 */
	public AttendeesMenuSheet(List menuItemList, DefaultConstructorMarker marker) {
		this(menuItemList);
	}

	public void clearViewCache() {
		HashMap cache = this.menuItems;
		if (cache != null) {
			cache.clear();
		}

	}

	// Finds a view in the fragment's root by id, remembering the result per id.
	public View getCachedView(int id) {
		if (menuItems == null) {
			menuItems = new HashMap();
		}

		View cached = (View) this.menuItems.get(id);
		// A null from findViewById is stored too, but get then returns null again, so a missing id
		// is looked up anew on each call.
		if (cached == null) {
			View root = this.getView();
			// Before onCreateView or after the view is gone there is no root, so null is returned
			// and nothing is cached.
			if (root == null) {
				return null;
			}

			View found = root.findViewById(id);
			menuItems.put(id, found);
			return found;
		} else {
			return cached;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_bottom_menu, container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing here keeps the cache from handing out views of a destroyed layout if the
		// sheet's view is created again.
		this.clearViewCache();
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final LayoutInflater menuInflator = LayoutInflater.from(this.getContext());
		Iterator menuItemIter = this.menuItemList.iterator();

		while (menuItemIter.hasNext()) {
			final MenuItem menuItem = (MenuItem) menuItemIter.next();
			// Passing the container with attachToRoot false gives the row the container's layout
			// params without adding it; addView below attaches it.
			View menuContent = menuInflator.inflate(R.layout.dialog_bottom_menu_item,
					(LinearLayout) this.getCachedView(ViewIds.llMenuContainer), false);
			TextView contentView = (TextView) menuContent.findViewById(R.id.tvContent);
			Context context = this.getContext();
			// Throws if the fragment is no longer attached, since getText needs a Context to
			// resolve a string resource.
			Objects.requireNonNull(context);
			contentView.setText(menuItem.getText(context));
			((TextView) menuContent.findViewById(R.id.tvContent)).setTextColor(menuItem.getColor());
			final class MenuItemClickListener extends Lambda implements Function1 {
				MenuItemClickListener() {
					super(1);
				}

				/**
				 * The item's action runs first when one is set, and the sheet is dismissed whether
				 * or not there was one.
				 */
				public final void onItemClicked(View it) {
					Function0<Unit> onClick = menuItem.getOnClick();
					if (onClick != null) {
						onClick.invoke();
					}
					AttendeesMenuSheet.this.dismiss();
				}

				@Override
				public Object invoke(Object arg) {
					this.onItemClicked((View) arg);
					return Unit.INSTANCE;
				}
			}

			ViewUtils viewUtils = ViewUtils.INSTANCE;
			viewUtils.setThrottledClickAction(menuContent, new MenuItemClickListener());
			((LinearLayout) this.getCachedView(ViewIds.llMenuContainer)).addView(menuContent);
		}

		ViewUtils cancelViewUtils = ViewUtils.INSTANCE;
		TextView cancelView = (TextView) this.getCachedView(ViewIds.tvCancel);
		final class DismissClickListener extends Lambda implements Function1 {
			DismissClickListener() {
				super(1);
			}

			public final void onItemClicked(View it) {
				AttendeesMenuSheet.this.dismiss();
			}

			@Override
			public Object invoke(Object arg) {
				this.onItemClicked((View) arg);
				return Unit.INSTANCE;
			}
		}

		cancelViewUtils.setThrottledClickAction(cancelView, new DismissClickListener());
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// With no items the sheet would hold only the cancel row, so the call is dropped silently.
		if (!this.menuItemList.isEmpty()) {
			super.show(manager, tag);
		}

	}

	public static final class Builder {
		/**
		 * build hands this same list to the sheet, so items added through the builder afterwards
		 * would also appear in it.
		 */
		public List<MenuItem> menus = new ArrayList();

		public final Builder addMenuList(List<MenuItem> menus) {
			this.menus.addAll(menus);
			return this;
		}

		public final Builder addMenuItems(MenuItem... menus) {
			CollectionsKt.addAll(this.menus, menus);
			return this;
		}

		public final AttendeesMenuSheet build() {
			return new AttendeesMenuSheet(menus, (DefaultConstructorMarker) null);
		}
	}

}
