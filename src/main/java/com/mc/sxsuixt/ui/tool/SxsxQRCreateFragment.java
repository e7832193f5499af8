/*
 * Builds a QR-code creation screen. A bottom grid of eight type labels picks one of six input
 * pages held in a ViewPager2, and the tapped label becomes the title. Each page fragment turns its
 * fields into one string and posts it on the LiveEventBus key "qrContent" when its create button
 * is tapped. The host fragment observes that key, shows a toast for empty content, and otherwise
 * navigates to "/module_flavors/editqr" with the content and the current title. Every fragment
 * stores its view binding in onCreateView, and its onLazyLoad wiring reads that field, so a null
 * check throws UninitializedPropertyAccessException if onLazyLoad runs first.
 */
package com.mc.sxsuixt.ui.tool;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.databinding.FragmentQrAddressCreateBinding;
import com.mc.sxsuixt.databinding.FragmentQrBusinessCardCreateBinding;
import com.mc.sxsuixt.databinding.FragmentQrCreateBinding;
import com.mc.sxsuixt.databinding.FragmentQrEmailCreateBinding;
import com.mc.sxsuixt.databinding.FragmentQrTextCreateBinding;
import com.mc.sxsuixt.databinding.FragmentQrUrlCreateBinding;
import com.mc.sxsuixt.databinding.FragmentQrWifiCreateBinding;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Registers this fragment with ARouter under this path, so it can be opened by route name.
 */
@Route(path = "/module_flavors/createqr")
public final class SxsxQRCreateFragment extends CMBaseFragment {
    /**
     * Set in onCreateView. Every method that reads it checks for null and throws
     * UninitializedPropertyAccessException, so none of them may run before the view is inflated.
     */
    private FragmentQrCreateBinding binding;
    /**
     * The order matters. The grid shows the labels in this order, onTypeItemClick maps a tapped
     * position to a pager page, and the same position indexes this list for the title. Positions 0
     * to 7 are text, phone, URL, business card, WiFi, email, official account and address.
     * Inserting or reordering a label means updating the switch in onTypeItemClick and the icon
     * switch in the adapter's convert.
     */
    private final List<String> qrTypeNames = CollectionsKt.listOf(new String[]{"文本", "电话", "网址", "名片", "WiFi", "邮箱", "公众号", "地址"});
    /**
     * Built on the first getBottomAdapter call through the shared factory, then reused for this
     * fragment's lifetime. This way the RecyclerView, setList and the item click listener all act
     * on the same adapter instance.
     */
    private final Lazy bottomAdapter = LazyKt.lazy(SxsxQRCreateBottomAdapterFactory.instance);
    /**
     * Emptied by clearViewCache whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void generateQrCode(SxsxQRCreateFragment fragment, Object event) {
        // The fragment argument is the host captured by the lambda in bindListeners, which always
        // passes this, so the check only guards direct calls.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The bus delivers an Object, so length is measured on its toString. The "" that pages
        // post for blank fields fails this test and falls through to the toast.
        if (event.toString().length() > 0) {
            FragmentStack router = fragment.getRouter();
            Pair[] args = new Pair[2];
            args[0] = TuplesKt.to("qrContentStr", event.toString());
            FragmentQrCreateBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The title is passed as the CharSequence returned by getText, without toString. If no
            // grid item has been tapped yet, it is whatever text the layout gave the title view.
            args[1] = TuplesKt.to("titleStr", binding.titleText.getText());
            FragmentStack.navigate(router, "/module_flavors/editqr", MapsKt.mapOf(args), null, false, false);
            return;
        }
        Toast.makeText(fragment.getContext(), "有内容才能生成二维码哦，请输入", Toast.LENGTH_SHORT).show();
    }

    /**
     * Wires the back button and subscribes to "qrContent" with this fragment as the lifecycle
     * owner, so the observer is tied to this fragment's lifecycle. Reads binding, so it must run
     * after onCreateView.
     */
    private final void bindListeners() {
        FragmentQrCreateBinding binding = this.binding;
        if (binding != null) {
            binding.backImage.setOnClickListener(view -> onBackClick(this, view));
            // Every page fragment posts to this same key, so the host needs no reference to the
            // page that produced the content. Only the page whose create button was tapped posts.
            LiveEventBus.get("qrContent").observe(this, event -> generateQrCode(this, event));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Handles a tap on the bottom grid. It first picks the pager page for the tapped label, then
     * sets the title to that label. Positions 0, 1 and 6 all land on page 0. The other labels map
     * one-to-one onto pages 1 to 5, matching the order of createFragment. Example: tapping
     * position 4 shows page 3, the WiFi page, and sets the title to qrTypeNames.get(4). Positions
     * come from the eight-item grid, so the default branch is not reached with the current list.
     */
    private static final void onTypeItemClick(SxsxQRCreateFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentQrCreateBinding binding;
        // Phone and official-account entries share the plain text page
        switch (position) {
            case 0:
            case 1:
            case 6:
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // smoothScroll false jumps straight to the page, without animating through the
                // pages in between.
                binding.pager.setCurrentItem(0, false);
                break;
            case 2:
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.pager.setCurrentItem(1, false);
                break;
            case 3:
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.pager.setCurrentItem(2, false);
                break;
            case 4:
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.pager.setCurrentItem(3, false);
                break;
            case 5:
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.pager.setCurrentItem(4, false);
                break;
            case 7:
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Address is the eighth label but the sixth page, because three labels share page
                // 0 above.
                binding.pager.setCurrentItem(5, false);
                break;
            default:
                break;
        }
        binding = fragment.binding;
        if (binding != null) {
            // The title always follows the tapped label, even when the page does not change.
            // Example: going from text (0) to phone (1) keeps page 0 but retitles it, and that
            // title is later sent on as titleStr.
            binding.titleText.setText(fragment.qrTypeNames.get(position));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Forces the lazy holder. The cast is needed because the Lazy field is declared without a type
     * argument; it holds because the field's only initializer is SxsxQRCreateBottomAdapterFactory.
     */
    private final SxsxQRCreateBottomAdapter getBottomAdapter() {
        return (SxsxQRCreateBottomAdapter) this.bottomAdapter.getValue();
    }

    /**
     * Sets up both halves of the screen: the six-page ViewPager2 and the four-column label grid
     * whose clicks drive it. Swiping is disabled, so the pager changes page only through
     * onTypeItemClick, which keeps page and title together. Reads binding four times, each with
     * its own null check, so it must run after onCreateView.
     */
    private final void initPager() {
        FragmentQrCreateBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // FragmentStateAdapter(this) hosts the pages in this fragment's child fragment manager and
        // follows this fragment's lifecycle.
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            // Maps page index to page fragment: 0 text, 1 URL, 2 business card, 3 WiFi, 4 email, 5
            // address. Any other index falls through to a text page, but getItemCount caps indices
            // at 5, so the pager does not reach that branch. Each call returns a new instance that
            // the adapter then manages.
            @Override
            public Fragment createFragment(int position) {
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                if (position != 4) {
                                    if (position != 5) {
                                        return new SxsxQRTextCreateFragment();
                                    }
                                    return new SxsxQRAddressCreateFragment();
                                }
                                return new SxsxQREmailCreateFragment();
                            }
                            return new SxsxQRWifiCreateFragment();
                        }
                        return new SxsxQRBusinessCardCreateFragment();
                    }
                    return new SxsxQRUrlCreateFragment();
                }
                return new SxsxQRTextCreateFragment();
            }

            // Six pages for eight labels. The count must equal the number of distinct pages in
            // createFragment, which is the highest page index used in onTypeItemClick plus one.
            @Override
            public int getItemCount() {
                return 6;
            }
        });
        FragmentQrCreateBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With swiping off, the pager cannot move to a page that disagrees with the title text.
        binding2.pager.setUserInputEnabled(false);
        FragmentQrCreateBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A limit of 6 with 6 pages keeps all six page fragments and their views created, so text
        // typed on one page is still there after switching away and back.
        binding3.pager.setOffscreenPageLimit(6);
        FragmentQrCreateBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding4.bottomRecycler;
        recyclerView.setAdapter(getBottomAdapter());
        // A span count of 4 lays the eight labels out as two rows of four.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // The label list is handed to the adapter after the adapter is attached to the
        // RecyclerView. The explicit notifyDataSetChanged then rebinds every row.
        getBottomAdapter().setList(this.qrTypeNames);
        getBottomAdapter().notifyDataSetChanged();
        // Registered last, so taps before this line do nothing. The lambda captures this fragment,
        // so onTypeItemClick reads this instance's binding and qrTypeNames.
        getBottomAdapter().setOnItemClickListener((adapter, view, position) -> onTypeItemClick(this, adapter, view, position));
    }

    /**
     * Back-button handler that calls navigateBack on the router obtained from CMBaseFragment.
     */
    private static final void onBackClick(SxsxQRCreateFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().navigateBack();
    }

    /**
     * Inflates with attachToRoot false and returns the root, so the fragment framework attaches
     * it. Storing the binding here is what every later method in this class depends on.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentQrCreateBinding binding = FragmentQrCreateBinding.inflate(layoutInflater, viewGroup, false);
        // Asserts the inflated binding is non-null before it is stored.
        Intrinsics.checkNotNullExpressionValue(binding, "it");
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // super runs first, then the view cache is emptied. binding keeps its last value until the
        // next onCreateView replaces it.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The pager and grid are built first, then the back button and the "qrContent" observer
        // are attached. Both steps need the binding set by onCreateView.
        initPager();
        bindListeners();
    }

    /**
     * Empties viewCache. Called from onDestroyView.
     */
    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Address page: four free-text fields combined into labelled lines and posted on "qrContent"
     * when the create button is tapped.
     */
    public static final class SxsxQRAddressCreateFragment extends CMBaseFragment {
        private FragmentQrAddressCreateBinding binding;
        public Map<Integer, View> viewCache = new LinkedHashMap();

        /**
         * Builds the content field by field in a fixed order: province, city, district, detail.
         * Each non-empty field adds its label and text, and every field after province starts with
         * a newline whether or not an earlier field contributed. Example: province "P" plus detail
         * "D" gives province label and P, then a newline, detail label and D. Only city "X" filled
         * gives content that begins with a newline before the city label. All four blank leaves
         * content empty, and the host shows its toast.
         */
        private static final void publishContent(SxsxQRAddressCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentQrAddressCreateBinding binding = fragment.binding;
            String content = "";
            if (binding != null) {
                if (binding.provinceEdit.getText().length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content);
                    sb.append("省：");
                    FragmentQrAddressCreateBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        // append(Object) copies the Editable's current characters through toString
                        // into the builder.
                        sb.append((Object) binding2.provinceEdit.getText());
                        content = sb.toString();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                FragmentQrAddressCreateBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    if (binding3.cityEdit.getText().length() > 0) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(content);
                        sb2.append("\n市：");
                        FragmentQrAddressCreateBinding binding4 = fragment.binding;
                        if (binding4 != null) {
                            sb2.append((Object) binding4.cityEdit.getText());
                            content = sb2.toString();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    FragmentQrAddressCreateBinding binding5 = fragment.binding;
                    if (binding5 != null) {
                        if (binding5.districtEdit.getText().length() > 0) {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(content);
                            sb3.append("\n区/县：");
                            FragmentQrAddressCreateBinding binding6 = fragment.binding;
                            if (binding6 != null) {
                                sb3.append((Object) binding6.districtEdit.getText());
                                content = sb3.toString();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        FragmentQrAddressCreateBinding binding7 = fragment.binding;
                        if (binding7 != null) {
                            if (binding7.detailEdit.getText().length() > 0) {
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append(content);
                                sb4.append("\n详细：");
                                FragmentQrAddressCreateBinding binding8 = fragment.binding;
                                if (binding8 != null) {
                                    sb4.append((Object) binding8.detailEdit.getText());
                                    content = sb4.toString();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // Both branches post content, since an empty content is already "". The
                            // host decides what to do with empty content.
                            if (content.length() > 0) {
                                LiveEventBus.get("qrContent").post(content);
                                return;
                            } else {
                                LiveEventBus.get("qrContent").post("");
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        /**
         * Same inflate-and-store pattern as the host. This page's onLazyLoad needs the binding set
         * here.
         */
        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            FragmentQrAddressCreateBinding binding = FragmentQrAddressCreateBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "it");
            this.binding = binding;
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }

        @Override
        public void onLazyLoad() {
            super.onLazyLoad();
            FragmentQrAddressCreateBinding binding = this.binding;
            if (binding != null) {
                // The create button is wired only here, so taps before onLazyLoad runs do nothing.
                // The lambda captures this page, and publishContent reads its fields.
                binding.createText.setOnClickListener(view -> publishContent(this, view));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        @Override
        public void clearViewCache() {
            this.viewCache.clear();
        }
    }

    /**
     * Business-card page: name, phone, occupation and address fields merged into labelled lines,
     * using the same scheme as the address page.
     */
    public static final class SxsxQRBusinessCardCreateFragment extends CMBaseFragment {
        private FragmentQrBusinessCardCreateBinding binding;
        public Map<Integer, View> viewCache = new LinkedHashMap();

        /**
         * Same assembly rule as the address page, in the order name, phone, occupation, address.
         * Each non-empty field adds its label and text, and every field after name starts with a
         * newline. Example: name "N" and occupation "O" give name label and N, a newline, then
         * occupation label and O. An empty name with phone "T" yields content that begins with a
         * newline.
         */
        private static final void publishContent(SxsxQRBusinessCardCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentQrBusinessCardCreateBinding binding = fragment.binding;
            String content = "";
            if (binding != null) {
                if (binding.nameEdit.getText().length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content);
                    sb.append("姓名：");
                    FragmentQrBusinessCardCreateBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        sb.append((Object) binding2.nameEdit.getText());
                        content = sb.toString();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                FragmentQrBusinessCardCreateBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    if (binding3.telEdit.getText().length() > 0) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(content);
                        sb2.append("\n电话：");
                        FragmentQrBusinessCardCreateBinding binding4 = fragment.binding;
                        if (binding4 != null) {
                            sb2.append((Object) binding4.telEdit.getText());
                            content = sb2.toString();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    FragmentQrBusinessCardCreateBinding binding5 = fragment.binding;
                    if (binding5 != null) {
                        if (binding5.occupationEdit.getText().length() > 0) {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(content);
                            sb3.append("\n职业：");
                            FragmentQrBusinessCardCreateBinding binding6 = fragment.binding;
                            if (binding6 != null) {
                                sb3.append((Object) binding6.occupationEdit.getText());
                                content = sb3.toString();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        FragmentQrBusinessCardCreateBinding binding7 = fragment.binding;
                        if (binding7 != null) {
                            if (binding7.addressEdit.getText().length() > 0) {
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append(content);
                                sb4.append("\n地址：");
                                FragmentQrBusinessCardCreateBinding binding8 = fragment.binding;
                                if (binding8 != null) {
                                    sb4.append((Object) binding8.addressEdit.getText());
                                    content = sb4.toString();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // Posts the assembled text, or "" when every field was blank, so the
                            // host's length check turns it into a toast.
                            if (content.length() > 0) {
                                LiveEventBus.get("qrContent").post(content);
                                return;
                            } else {
                                LiveEventBus.get("qrContent").post("");
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            FragmentQrBusinessCardCreateBinding binding = FragmentQrBusinessCardCreateBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "it");
            this.binding = binding;
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }

        @Override
        public void onLazyLoad() {
            super.onLazyLoad();
            FragmentQrBusinessCardCreateBinding binding = this.binding;
            if (binding != null) {
                binding.createText.setOnClickListener(view -> publishContent(this, view));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        @Override
        public void clearViewCache() {
            this.viewCache.clear();
        }
    }

    /**
     * Email page: one address field plus shortcut buttons that append common domain suffixes. The
     * create button posts the field text unchanged.
     */
    public static final class SxsxQREmailCreateFragment extends CMBaseFragment {
        private FragmentQrEmailCreateBinding binding;
        public Map<Integer, View> viewCache = new LinkedHashMap();

        /**
         * Posts the raw field text without checking that it is a well-formed address. An empty
         * field posts "", which the host answers with its toast.
         */
        private static final void publishContent(SxsxQREmailCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentQrEmailCreateBinding binding = fragment.binding;
            if (binding != null) {
                if (binding.qrContentEdit.getText().length() > 0) {
                    // binding is read again through the field without a check; it was found
                    // non-null just above on the same call.
                    LiveEventBus.get("qrContent").post(fragment.binding.qrContentEdit.getText().toString());
                } else {
                    LiveEventBus.get("qrContent").post("");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        /**
         * Suffix button handler. The suffix goes through appendText, so it lands at the end of
         * whatever is typed, not at the cursor.
         */
        private static final void onAppendDomain126Click(SxsxQREmailCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText("@126.com");
        }

        /**
         * Attaches the four suffix buttons and the create button. Each lambda captures this page,
         * so the handlers read this page's binding. Called from onLazyLoad, after onCreateView has
         * set binding.
         */
        private final void bindListeners() {
            FragmentQrEmailCreateBinding binding = this.binding;
            if (binding != null) {
                binding.qqText.setOnClickListener(view -> onAppendDomainQqClick(this, view));
                FragmentQrEmailCreateBinding binding2 = this.binding;
                if (binding2 != null) {
                    binding2.text126.setOnClickListener(view -> onAppendDomain126Click(this, view));
                    FragmentQrEmailCreateBinding binding3 = this.binding;
                    if (binding3 != null) {
                        binding3.text163.setOnClickListener(view -> onAppendDomain163Click(this, view));
                        FragmentQrEmailCreateBinding binding4 = this.binding;
                        if (binding4 != null) {
                            binding4.schuText.setOnClickListener(view -> onAppendDomainSchuClick(this, view));
                            FragmentQrEmailCreateBinding binding5 = this.binding;
                            if (binding5 != null) {
                                binding5.createText.setOnClickListener(view -> publishContent(this, view));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        private static final void onAppendDomainSchuClick(SxsxQREmailCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText("@schu.com");
        }

        private final void appendText(String data) {
            FragmentQrEmailCreateBinding binding = this.binding;
            if (binding != null) {
                if (binding.qrContentEdit.getText().length() > 0) {
                    EditText editText = this.binding.qrContentEdit;
                    Editable.Factory factory = Editable.Factory.getInstance();
                    StringBuilder sb = new StringBuilder();
                    FragmentQrEmailCreateBinding binding2 = this.binding;
                    if (binding2 != null) {
                        sb.append((Object) binding2.qrContentEdit.getText());
                        sb.append(data);
                        // The whole field content is replaced by a new Editable built from the
                        // concatenated string, rather than inserted into.
                        editText.setText(factory.newEditable(sb.toString()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Empty-field branch: the suffix becomes the entire content, e.g. "@163.com".
                    this.binding.qrContentEdit.setText(Editable.Factory.getInstance().newEditable(data));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        private static final void onAppendDomain163Click(SxsxQREmailCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText("@163.com");
        }

        private static final void onAppendDomainQqClick(SxsxQREmailCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText("@qq.com");
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            FragmentQrEmailCreateBinding binding = FragmentQrEmailCreateBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "it");
            this.binding = binding;
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }

        @Override
        public void onLazyLoad() {
            super.onLazyLoad();
            bindListeners();
        }

        @Override
        public void clearViewCache() {
            this.viewCache.clear();
        }
    }

    /**
     * Plain text page, also shown for the phone and official-account labels. It posts exactly what
     * was typed.
     */
    public static final class SxsxQRTextCreateFragment extends CMBaseFragment {
        /**
         * Same lifecycle rule as the host's binding: set in onCreateView, read behind null checks.
         */
        private FragmentQrTextCreateBinding binding;
        public Map<Integer, View> viewCache = new LinkedHashMap();

        /**
         * The text is posted as typed, with no prefix or trimming. A field holding only spaces
         * counts as non-empty and passes the host's length check.
         */
        private static final void publishContent(SxsxQRTextCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentQrTextCreateBinding binding = fragment.binding;
            if (binding != null) {
                if (binding.qrContentEdit.getText().length() > 0) {
                    LiveEventBus.get("qrContent").post(fragment.binding.qrContentEdit.getText().toString());
                } else {
                    LiveEventBus.get("qrContent").post("");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            FragmentQrTextCreateBinding binding = FragmentQrTextCreateBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "it");
            this.binding = binding;
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }

        @Override
        public void onLazyLoad() {
            super.onLazyLoad();
            FragmentQrTextCreateBinding binding = this.binding;
            if (binding != null) {
                binding.createText.setOnClickListener(view -> publishContent(this, view));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        @Override
        public void clearViewCache() {
            this.viewCache.clear();
        }
    }

    /**
     * URL page: one field with five buttons that append a scheme, a host prefix or a top-level
     * suffix. The create button posts the field text.
     */
    public static final class SxsxQRUrlCreateFragment extends CMBaseFragment {
        private FragmentQrUrlCreateBinding binding;
        public Map<Integer, View> viewCache = new LinkedHashMap();

        private static final void onAppendCnClick(SxsxQRUrlCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText(".cn");
        }

        private static final void onAppendHttpsClick(SxsxQRUrlCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText("https://");
        }

        /**
         * Binds the five append buttons and the create button. The binding order does not matter,
         * but every line needs the binding set by onCreateView.
         */
        private final void bindListeners() {
            FragmentQrUrlCreateBinding binding = this.binding;
            if (binding != null) {
                binding.httpText.setOnClickListener(view -> onAppendHttpClick(this, view));
                FragmentQrUrlCreateBinding binding2 = this.binding;
                if (binding2 != null) {
                    binding2.httpsText.setOnClickListener(view -> onAppendHttpsClick(this, view));
                    FragmentQrUrlCreateBinding binding3 = this.binding;
                    if (binding3 != null) {
                        binding3.wwwText.setOnClickListener(view -> onAppendWwwClick(this, view));
                        FragmentQrUrlCreateBinding binding4 = this.binding;
                        if (binding4 != null) {
                            binding4.comText.setOnClickListener(view -> onAppendComClick(this, view));
                            FragmentQrUrlCreateBinding binding5 = this.binding;
                            if (binding5 != null) {
                                binding5.cnText.setOnClickListener(view -> onAppendCnClick(this, view));
                                FragmentQrUrlCreateBinding binding6 = this.binding;
                                if (binding6 != null) {
                                    binding6.createText.setOnClickListener(view -> publishContent(this, view));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        private static final void onAppendComClick(SxsxQRUrlCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText(".com");
        }

        private final void appendText(String data) {
            FragmentQrUrlCreateBinding binding = this.binding;
            if (binding != null) {
                if (binding.urlEdit.getText().length() > 0) {
                    EditText editText = this.binding.urlEdit;
                    Editable.Factory factory = Editable.Factory.getInstance();
                    StringBuilder sb = new StringBuilder();
                    FragmentQrUrlCreateBinding binding2 = this.binding;
                    if (binding2 != null) {
                        sb.append((Object) binding2.urlEdit.getText());
                        sb.append(data);
                        editText.setText(factory.newEditable(sb.toString()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    this.binding.urlEdit.setText(Editable.Factory.getInstance().newEditable(data));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        private static final void onAppendWwwClick(SxsxQRUrlCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText("www.");
        }

        /**
         * Posts the field text unchanged. No scheme is added, so a typed "abc" is posted as "abc".
         */
        private static final void publishContent(SxsxQRUrlCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentQrUrlCreateBinding binding = fragment.binding;
            if (binding != null) {
                if (binding.urlEdit.getText().length() > 0) {
                    LiveEventBus.get("qrContent").post(fragment.binding.urlEdit.getText().toString());
                } else {
                    LiveEventBus.get("qrContent").post("");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        private static final void onAppendHttpClick(SxsxQRUrlCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.appendText("http://");
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            FragmentQrUrlCreateBinding binding = FragmentQrUrlCreateBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "it");
            this.binding = binding;
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }

        @Override
        public void onLazyLoad() {
            super.onLazyLoad();
            bindListeners();
        }

        @Override
        public void clearViewCache() {
            this.viewCache.clear();
        }
    }

    /**
     * WiFi page: name and password fields plus three security check boxes whose listeners clear
     * the other two when one is checked.
     */
    public static final class SxsxQRWifiCreateFragment extends CMBaseFragment {
        private FragmentQrWifiCreateBinding binding;
        public Map<Integer, View> viewCache = new LinkedHashMap();

        /**
         * When WPA2 becomes checked, WPA and WEP are cleared. Unchecking does nothing, so all
         * three can end up unchecked. The setChecked(false) calls fire the other boxes' listeners
         * with isChecked false, and those return at once, so the calls do not loop.
         */
        private static final void onWpa2Checked(SxsxQRWifiCreateFragment fragment, CompoundButton compoundButton, boolean isChecked) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (isChecked) {
                FragmentQrWifiCreateBinding binding = fragment.binding;
                if (binding != null) {
                    binding.wpaCheck.setChecked(false);
                    FragmentQrWifiCreateBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        binding2.wepCheck.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }

        /**
         * Same rule for WEP: checking it clears WPA and WPA2.
         */
        private static final void onWepChecked(SxsxQRWifiCreateFragment fragment, CompoundButton compoundButton, boolean isChecked) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (isChecked) {
                FragmentQrWifiCreateBinding binding = fragment.binding;
                if (binding != null) {
                    binding.wpaCheck.setChecked(false);
                    FragmentQrWifiCreateBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        binding2.wpa2Check.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }

        /**
         * Registers the three check listeners and the create button. Boxes that were already
         * checked before these listeners were set are not cleared by them.
         */
        private final void bindListeners() {
            FragmentQrWifiCreateBinding binding = this.binding;
            if (binding != null) {
                binding.wepCheck.setOnCheckedChangeListener((button, isChecked) -> onWepChecked(this, button, isChecked));
                FragmentQrWifiCreateBinding binding2 = this.binding;
                if (binding2 != null) {
                    binding2.wpaCheck.setOnCheckedChangeListener((button, isChecked) -> onWpaChecked(this, button, isChecked));
                    FragmentQrWifiCreateBinding binding3 = this.binding;
                    if (binding3 != null) {
                        binding3.wpa2Check.setOnCheckedChangeListener((button, isChecked) -> onWpa2Checked(this, button, isChecked));
                        FragmentQrWifiCreateBinding binding4 = this.binding;
                        if (binding4 != null) {
                            binding4.createText.setOnClickListener(view -> publishContent(this, view));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        /**
         * Builds name, password and protocol lines, in that order. Name and password each add
         * their label and text when non-empty. Each checked box appends a newline, the protocol
         * label and its name. Example: name "Home", password "1234" and WPA2 checked give name
         * label and Home, a newline, password label and 1234, a newline, then protocol label and
         * WPA2. With only a box checked, the content begins with a newline but is non-empty, so
         * the host accepts it.
         */
        private static final void publishContent(SxsxQRWifiCreateFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentQrWifiCreateBinding binding = fragment.binding;
            String content = "";
            if (binding != null) {
                if (binding.ssidEdit.getText().length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content);
                    sb.append("网络名称：");
                    FragmentQrWifiCreateBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        sb.append((Object) binding2.ssidEdit.getText());
                        content = sb.toString();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                FragmentQrWifiCreateBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    if (binding3.passwordEdit.getText().length() > 0) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(content);
                        sb2.append("\n无线密码：");
                        FragmentQrWifiCreateBinding binding4 = fragment.binding;
                        if (binding4 != null) {
                            sb2.append((Object) binding4.passwordEdit.getText());
                            content = sb2.toString();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    FragmentQrWifiCreateBinding binding5 = fragment.binding;
                    if (binding5 != null) {
                        if (binding5.wepCheck.isChecked()) {
                            // The three box checks are independent ifs, so if more than one box
                            // were checked, each would add its own protocol line.
                            content = Intrinsics.stringPlus(content, "\n安全协议：WEP");
                        }
                        FragmentQrWifiCreateBinding binding6 = fragment.binding;
                        if (binding6 != null) {
                            if (binding6.wpaCheck.isChecked()) {
                                content = Intrinsics.stringPlus(content, "\n安全协议：WPA");
                            }
                            FragmentQrWifiCreateBinding binding7 = fragment.binding;
                            if (binding7 != null) {
                                if (binding7.wpa2Check.isChecked()) {
                                    content = Intrinsics.stringPlus(content, "\n安全协议：WPA2");
                                }
                                // Empty only when both fields are blank and no box is checked. The
                                // "" posted then becomes the host's toast.
                                if (content.length() > 0) {
                                    LiveEventBus.get("qrContent").post(content);
                                } else {
                                    LiveEventBus.get("qrContent").post("");
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        /**
         * Same rule for WPA: checking it clears WEP and WPA2.
         */
        private static final void onWpaChecked(SxsxQRWifiCreateFragment fragment, CompoundButton compoundButton, boolean isChecked) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (isChecked) {
                FragmentQrWifiCreateBinding binding = fragment.binding;
                if (binding != null) {
                    binding.wepCheck.setChecked(false);
                    FragmentQrWifiCreateBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        binding2.wpa2Check.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            FragmentQrWifiCreateBinding binding = FragmentQrWifiCreateBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "it");
            this.binding = binding;
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }

        @Override
        public void onLazyLoad() {
            super.onLazyLoad();
            bindListeners();
        }

        @Override
        public void clearViewCache() {
            this.viewCache.clear();
        }
    }

    /**
     * Grid adapter with one item per label string, laid out from item_qr_create_type. Each item
     * shows a title and an icon chosen by the label text.
     */
    public static final class SxsxQRCreateBottomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SxsxQRCreateBottomAdapter() {
            // No initial data is passed; initPager supplies the labels with setList.
            super(R.layout.item_qr_create_type, null);
        }

        /**
         * Called for each bound row. The title is always set to the label, and then the icon is
         * chosen by matching the label text. Each of the eight labels in qrTypeNames has a case,
         * so renaming a label there without changing its case here drops its icon.
         */
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            ((TextView) holder.getView(R.id.tv_title)).setText(item);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
            // A String switch compares with equals, so the match is exact and case-sensitive;
            // "wifi" would fall through to default.
            switch (item) {
                case "WiFi":
                    imageView.setImageResource(R.drawable.ic_qr_wifi);
                    return;
                case "公众号":
                    imageView.setImageResource(R.drawable.ic_qr_official_account);
                    return;
                case "名片":
                    imageView.setImageResource(R.drawable.ic_qr_business_card);
                    return;
                case "地址":
                    imageView.setImageResource(R.drawable.ic_qr_address);
                    return;
                case "文本":
                    imageView.setImageResource(R.drawable.ic_qr_text);
                    return;
                case "电话":
                    imageView.setImageResource(R.drawable.ic_qr_phone);
                    return;
                case "网址":
                    imageView.setImageResource(R.drawable.ic_qr_url);
                    return;
                case "邮箱":
                    imageView.setImageResource(R.drawable.ic_qr_email);
                    return;
                // Reached only by a label missing from the cases. The icon view is then left as it
                // was.
                default:
                    return;
            }
        }
    }
}
