/*
 * A routed fragment that builds a tab bar from resource arrays at lazy-load time and switches
 * child fragments in one container as tabs are checked. onLazyLoad creates one radio button per
 * tab name, using its index as the view id, plus one routed child fragment per entry. The
 * RadioGroup listener then either vetoes a blocked tab or calls showTab, which hides the other
 * added fragments, adds the target if needed and shows it. selectedIndex tracks the shown tab, and
 * findCachedView caches view lookups until the view is destroyed.
 */
package com.android.ui.common;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.ui.utils.CMBaseActivity;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.CMBaseCommonReport;
import com.app.ui.utils.FragmentStack;
import com.app.ui.utils.Logger;
import com.app.ui.utils.ResourceUtils;
import com.app.ui.utils.StatusBarUtils;
import com.app.ui.utils.data.CMTabJumpEvent;
import com.app.ui.utils.data.CannotChangeTabChecker;
import com.app.ui.utils.data.TabEvents;
import com.mc.sxsuixt.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Route(path = "/module_king/index")
public final class CMZyMainFragment extends CMBaseFragment {
    /**
     * Radio button ids are tab indexes; a tab whose fragment fails to build keeps its place with a
     * null entry, so the indexes line up.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 当前切换到了哪个fragment
     */
    private int selectedIndex = -1;

    /**
     * Maps view ids to views found under getView(); cleared in onDestroyView so views from a
     * destroyed layout are not handed out.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_king_main, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        CMBaseFragment.Companion companion = CMBaseFragment.Companion;
        // A set global flag consumes exactly one back press: it is reset and nothing else happens.
        if (companion.getGlobalFlag()) {
            companion.setGlobalFlag(false);
            return true;
        }
        // When canTriggerAction returns false, an ACTION_MAIN/CATEGORY_HOME intent sends the user
        // to the home screen; otherwise only the exit hint appears. Either way the press counts as
        // handled.
        if (!canTriggerAction()) {
            super.onBackPressed();
            //回到桌面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            Toast toast = Toast.makeText(getContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
            // Anchored to the bottom and lifted 300 pixels.
            toast.setGravity(Gravity.BOTTOM, 0, 300);
            toast.show();
        }
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        Logger.INSTANCE.info("当前已进入审核版界面");
    }

    /**
     * 切换到某一个tab上
     */
    public final void selectTab(int position) {
        ((RadioGroup) findCachedView(R.id.tab_group)).check(position);
    }

    /**
     * Runs from the RadioGroup listener. It returns early when the position is already shown,
     * which also ends the re-fire caused by check(selectedIndex) in the catch. If no tab was ever
     * shown, selectedIndex is -1 and check(-1) clears the selection.
     */
    private final void showTab(int position) {
        try {
            if (selectedIndex == position) {
                return;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A position past the list throws here, and a null entry throws at fragment.isAdded;
            // both land in the catch.
            Fragment fragment = fragments.get(position);
            Fragment last = null;
            if (selectedIndex >= 0) {
                last = fragments.get(selectedIndex);
            }
            List<Fragment> toHide = new ArrayList<>();
            // Hides every added fragment except the target, not just the last shown one, so only
            // one tab stays visible.
            for (Fragment other : fragments) {
                if (other != null && !Objects.equals(other, fragment) && other.isAdded()) {
                    toHide.add(other);
                }
            }
            for (Fragment other : toHide) {
                transaction.hide(other);
            }
            if (last != null) {
                transaction.hide(last);
            }
            if (!fragment.isAdded()) {
                // A separate remove transaction is committed before the add is queued on the main
                // transaction.
                getChildFragmentManager().beginTransaction().remove(fragment)
                        .commitAllowingStateLoss();
                transaction.add(R.id.tab_container, fragment);
            }
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
            // Set once the switch is committed, so a failed switch keeps the shown tab's index.
            selectedIndex = position;
            // Reporting and the tab-change event happen only after a successful commit, with the
            // new index.
            CMBaseCommonReport.INSTANCE.reportTab(position);
            TabEvents.postTabChange(position);
        } catch (Exception e) {
            // 切换失败时保持当前状态: the tab bar checks the shown tab again.
            ((RadioGroup) findCachedView(R.id.tab_group)).check(selectedIndex);
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Styling is applied only while attached to an activity. The background goes on the decor
        // view of CMBaseActivity.companion.getActivity(), while status bar calls use
        // requireActivity().
        if (getActivity() != null) {
            CMBaseActivity.companion.getActivity().getWindow().getDecorView()
                    .setBackground(new ColorDrawable(ContextCompat.getColor(requireActivity(),
                            R.color.page_bg_color)));
            StatusBarUtils statusBarUtils = StatusBarUtils.INSTANCE;
            statusBarUtils.resetStatusBar(requireActivity());
            statusBarUtils.setTransparentStatusBar(requireActivity());
            statusBarUtils.setDarkStatusIcon(requireActivity(), true);
        }
        TypedArray typedArray = getResources().obtainTypedArray(
                ResourceUtils.getResourceId(getContext(), "king_tab_icon"));
        String[] fragmentArray = getResources().getStringArray(
                ResourceUtils.getResourceId(getContext(), "king_fragment_name"));
        // Cleared so each fragment's list index equals the tab id that the loop assigns.
        fragments.clear();
        String[] tabNames = getResources().getStringArray(
                ResourceUtils.getResourceId(getContext(), "tab_name"));
        int idx = 0;
        // tab_name drives the loop; king_tab_icon and king_fragment_name are read with the same
        // idx, so they need at least as many entries, or fragmentArray[idx] throws.
        for (String title : tabNames) {
            AppCompatRadioButton tab = new AppCompatRadioButton(getActivity());
            tab.setText(title);
            // The id is the tab index, so listener positions and check() calls index fragments
            // directly.
            tab.setId(idx);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(12f);
            tab.setTextColor(ContextCompat.getColorStateList(requireActivity(),
                    R.color.tab_text_color_list));
            tab.setButtonDrawable(null);
            tab.getPaint().setFakeBoldText(true);
            tab.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(requireActivity(), typedArray.getResourceId(idx, 0)), null, null);
            // Width 0 with weight 1 splits the bar evenly; with four tabs, each takes a quarter.
            tab.setLayoutParams(new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ((RadioGroup) findCachedView(R.id.tab_group)).addView(tab);
            FragmentStack router = getRouter();
            Map<String, Object> param = router.buildParams(fragmentArray[idx]);
            // 路由地址为 "?" 之前的部分
            String realRoute = fragmentArray[idx].split("\\?", -1)[0];
            Fragment fragment = getRouter().createFragment(realRoute, param);
            fragments.add(fragment);
            idx++;
        }
        // Recycled only after every tab has read its icon id.
        typedArray.recycle();
        ((RadioGroup) findCachedView(R.id.tab_group)).setOnCheckedChangeListener((group, position) -> {
            // A blocked tab posts an event and re-checks selectedIndex; the listener fires again
            // with that index, and showTab returns early.
            if (CannotChangeTabChecker.instance.isCannotChangeTab(position)) {
                TabEvents.postCannotChangeTab(position);
                ((RadioGroup) findCachedView(R.id.tab_group)).check(selectedIndex);
            } else {
                showTab(position);
            }
        });
        ((RadioGroup) findCachedView(R.id.tab_group)).check(0);
        // Jump events carry a tab index and go through selectTab, so they pass the same veto as
        // taps.
        CMTabJumpEvent.observe(this, it -> selectTab(it));
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns null when there is no root view or it lacks the id; misses are not cached, so a
     * later call tries again.
     */
    public View findCachedView(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(resId);
                if (view != null) {
                    viewCache.put(resId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
