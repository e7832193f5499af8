/*
 * Builds a vertical consent panel in code: a heading text, an optional caller-supplied view, a
 * divider, a row of agreement link texts, and then an agree/disagree button pair whose layout
 * depends on a mode value. The constructor converts all spacing and text sizes once, then
 * buildLayout adds the sections top to bottom, calling one creator method per section. Every
 * creator reads the shared PolicyRegistry.holder config afresh before each property. It falls back
 * to built-in text, sizes and colors when the config is null or a value is missing or fails its
 * check. The accessors at the end expose the created buttons and two link texts to callers.
 */
package policy.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.utils.ResourceUtils;

import policy.ui.PolicyHelper.PolicyConfig;
import policy.ui.widget.DimenUtils;
import policy.ui.widget.PolicyRootLayout;

/**
 * The panel is itself the vertical root LinearLayout; the constructor creates all child views, so
 * an instance is fully built once construction returns.
 */
public final class AgreementView
  extends LinearLayout
{
  /**
   * Full-mode agree button; it stays null in simple mode, where getAgreeBtn returns agreeBtn
   * instead.
   */
  private TextView agreeFullBtn;
  private int horizontalPadding;
  private int smallTextSize;
  private int textSize;
  private int smallMargin;
  private int verticalMargin;
  private int cornerRadius;
  private int fullPaddingTop;
  private int sideMargin;
  private int disAgreePaddingBottom;
  /**
   * Rounded simple-mode container around the agree text; in simple mode getAgreeBtn returns this
   * container, not the inner TextView.
   */
  private PolicyRootLayout agreeBtn;
  private int dividerHeight;
  /**
   * Simple-mode disagree text; it stays null in full mode.
   */
  private TextView disAgreeBtn;
  private int simplePadding;
  /**
   * createLinksView sets this in both modes, so getPrivateText returns it after construction.
   */
  private TextView privacyText;
  /**
   * Also set by createLinksView in both modes and returned by getUserText.
   */
  private TextView userText;
  private int largeTextSize;
  /**
   * The constructor overwrites this initializer before buildLayout reads it; any value other than
   * holder.getFullMode() selects the simple layout.
   */
  private int mode = PolicyRegistry.holder.getFullMode();
  /**
   * Full-mode disagree button; it stays null in simple mode.
   */
  private TextView disAgreeFullBtn;
  /**
   * Optional view shown below the heading; null leaves its container without children.
   */
  private View extraView;
  
  /**
   * Every size field must be assigned before buildLayout runs, because each creator method reads
   * them. mode is likewise stored first, since buildLayout branches on it.
   */
  public AgreementView(Context context, View extraView, int mode)
  {
    super(context);
    this.extraView = extraView;
    this.mode = mode;
    // init(context) is called ahead of every dp() call that follows.
    DimenUtils.init(context);
    dividerHeight = DimenUtils.dp(1);
    DimenUtils.dp(3);
    disAgreePaddingBottom = DimenUtils.dp(5);
    simplePadding = DimenUtils.dp(7);
    verticalMargin = DimenUtils.dp(8);
    smallMargin = DimenUtils.dp(10);
    smallTextSize = DimenUtils.dp(12);
    largeTextSize = DimenUtils.dp(14);
    horizontalPadding = DimenUtils.dp(15);
    DimenUtils.dp(16);
    textSize = DimenUtils.dp(17);
    this.sideMargin = DimenUtils.dp(18);
    this.fullPaddingTop = DimenUtils.dp(20);
    DimenUtils.dp(22);
    DimenUtils.dp(32);
    // cornerRadius is the largest of these values and is used only as the rounding radius of the
    // simple-mode agree container.
    cornerRadius = DimenUtils.dp(50);
    buildLayout();
  }
  
  /**
   * Builds the full-mode pair: a full-width agree button stacked above a full-width disagree text.
   * Each property first gets a default and is then replaced by the config value if the config
   * exists and the value passes its check. Resource ids must be positive, colors nonzero and sizes
   * positive. For example, a null or zero getTextSize() leaves the agree text at largeTextSize,
   * while 40 sets it to 40 px.
   */
  private View createFullModeView() {
    LinearLayout layout = new LinearLayout(this.getContext());
    // Both buttons share this one params object.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layout.setOrientation(LinearLayout.VERTICAL);
    
    this.agreeFullBtn = new TextView(this.getContext());

    this.agreeFullBtn.setGravity(Gravity.CENTER);
    // The drawable is looked up by name as the default; a positive id from getAgreeBackground()
    // replaces it just below.
    this.agreeFullBtn.setBackgroundResource(ResourceUtils.getResId(this.getContext(), "bg_btn_agree"));

    // The holder reference is kept, but getConfig() is called again before every property, so each
    // read sees whatever config the holder returns at that moment.
    PolicyRegistry.PolicyRegistryHolder holder = PolicyRegistry.holder;
    PolicyConfig cfg = holder.getConfig();
    Number bgResId = (cfg == null ? null : cfg.getAgreeBackground());
    if (bgResId != null) {
      int id = bgResId.intValue();
      if (id > 0) {
        TextView textView = this.agreeFullBtn;
        if (textView != null) {
          textView.setBackgroundResource(id);
        }
      }
    }

    TextView textView = this.agreeFullBtn;
    if (textView != null) {
      String str = null;
      cfg = holder.getConfig();
      // getBodyText() supplies the agree label; a null config or null text falls back to the
      // built-in label.
      String string = (cfg == null ? null : cfg.getBodyText());
      if (string != null) {
        str = string;
      } else {
        str = "\u540c\u610f\u5e76\u7ee7\u7eed";
      }

      textView.setText(str);
    }

    textView = this.agreeFullBtn;
    if (textView != null) {
      // dp() already returns pixels, so the size is not
      // scaled a second time.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
    }

    cfg = holder.getConfig();
    Number floatVal = (cfg == null ? null : cfg.getTextSize());
    if (floatVal != null) {
      float value = floatVal.floatValue();
      if (value > 0.0f) {
        textView = this.agreeFullBtn;
        if (textView != null) {
          textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        }
      }
    }

    textView = this.agreeFullBtn;
    if (textView != null) {
      textView.setTextColor(Color.WHITE);
    }

    cfg = holder.getConfig();
    // The number from getMaxWidth() is applied as the agree text color, and zero keeps white.
    // bgResId is reused here only as a holder for that number.
    bgResId = (cfg == null ? null : cfg.getMaxWidth());
    if (bgResId != null) {
      int id = bgResId.intValue();
      if (id != 0) {
        textView = this.agreeFullBtn;
        if (textView != null) {
          textView.setTextColor(id);
        }
      }
    }
    textView = this.agreeFullBtn;
    if (textView != null) {
      // Padding is smallMargin (dp(10)) above and below with none at the sides, so the label's
      // width comes from the MATCH_PARENT params.
      int padding = smallMargin;
      textView.setPadding(0, padding, 0, padding);
    }

    layout.addView(agreeFullBtn, params);

    // 创建 disAgreeFullBtn
    this.disAgreeFullBtn = new TextView(this.getContext());

    this.disAgreeFullBtn.setGravity(Gravity.CENTER);

    cfg = holder.getConfig();
    // getMarginRight() is used as the disagree button's background drawable id; without a positive
    // id no background is set here.
    bgResId = (cfg == null ? null : cfg.getMarginRight());
    if (bgResId != null) {
      int id = bgResId.intValue();
      if (id > 0) {
        textView = this.disAgreeFullBtn;
        if (textView != null) {
          textView.setBackgroundResource(id);
        }
      }
    }

    textView = this.disAgreeFullBtn;
    if (textView != null) {
      String str = null;
      cfg = holder.getConfig();
      // The disagree label comes from getPrivacyUrl() and falls back to a built-in label when that
      // is null.
      String string = (cfg == null ? null : cfg.getPrivacyUrl());
      if (string != null) {
        str = string;
      } else {
        str = "\u4e0d\u540c\u610f";
      }

      textView.setText(str);
    }
    textView = this.disAgreeFullBtn;
    if (textView != null) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    cfg = holder.getConfig();
    // getGravity() overrides the disagree text size only when it is positive; otherwise textSize
    // (dp(17)) stays.
    floatVal = (cfg == null ? null : cfg.getGravity());
    if (floatVal != null) {
      float value = floatVal.floatValue();
      if (value > 0.0f) {
        textView = this.disAgreeFullBtn;
        if (textView != null) {
          textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        }
      }
    }
    textView = this.disAgreeFullBtn;
    if (textView != null) {
      textView.setTextColor(-6579301);
    }
    cfg = holder.getConfig();
    // getLineSpacing() is the disagree color override; zero keeps the default color set just
    // above.
    bgResId = (cfg == null ? null : cfg.getLineSpacing());
    if (bgResId != null) {
      int id = bgResId.intValue();
      if (id != 0) {
        textView = this.disAgreeFullBtn;
        if (textView != null) {
          textView.setTextColor(id);
        }
      }
    }
    textView = this.disAgreeFullBtn;
    if (textView != null) {
      // The padding is uneven: fullPaddingTop (dp(20)) above the label and disAgreePaddingBottom
      // (dp(5)) below, which spaces it away from the agree button.
      textView.setPadding(0, fullPaddingTop, 0, disAgreePaddingBottom);
    }

    layout.addView(disAgreeFullBtn, params);

    return layout;
  }
  
  /**
   * Builds the simple-mode pair: a rounded container holding the agree text, then a disagree text
   * below with its own top margin. It uses the same config getters and the same override checks as
   * full mode, but different defaults. The agree text gets textSize on a solid fill, and the
   * disagree text gets smallTextSize on white.
   */
  private View createSimpleModeView() {
    // 创建根布局
    LinearLayout agreeRoot = new LinearLayout(this.getContext());
    agreeRoot.setOrientation(LinearLayout.VERTICAL);

    // 创建同意按钮容器，并设置圆角
    PolicyRootLayout agreeBtnContainer = new PolicyRootLayout(this.getContext());
    this.agreeBtn = agreeBtnContainer;
    // setRound receives cornerRadius (dp(50)).
    agreeBtnContainer.setRound(this.cornerRadius);
    agreeBtnContainer.setGravity(Gravity.CENTER);

    // 创建内部按钮
    TextView agreeText = new TextView(this.getContext());
    agreeText.setGravity(Gravity.CENTER);
    agreeText.setPadding(0, this.simplePadding, 0, this.simplePadding);
    // This solid fill is the default; a positive drawable id from getAgreeBackground() replaces
    // it.
    agreeText.setBackgroundColor(-15000805);

    PolicyRegistry.PolicyRegistryHolder holder = PolicyRegistry.holder;
    PolicyConfig config = holder.getConfig();
    Number bgColor = (config == null ? null : config.getAgreeBackground());
    if (bgColor != null) {
      int agreeBg = bgColor.intValue();
      // The same drawable id as the full-mode agree button; only positive ids replace the fill.
      if (agreeBg > 0) {
        agreeText.setBackgroundResource(agreeBg);
      }
    }

    config = holder.getConfig();
    String string = (config == null ? null : config.getBodyText());
    // The fallback label here is a different built-in string from the full-mode fallback.
    if (string == null) {
      string = "\u540c\u610f";
    }
    agreeText.setText(string);

    agreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

    config = holder.getConfig();
    Number textSizeValue = (config == null ? null : config.getTextSize());
    if (textSizeValue != null) {
      float size = textSizeValue.floatValue();
      if (size > 0.0f) {
        agreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
      }
    }

    // This is the default agree text color; as in full mode, a nonzero getMaxWidth() overrides it.
    agreeText.setTextColor(-6579301);

    config = holder.getConfig();
    Number textColorValue = (config == null ? null : config.getMaxWidth());
    if (textColorValue != null) {
      int textColor = textColorValue.intValue();
      if (textColor != 0) {
        agreeText.setTextColor(textColor);
      }
    }

    // This one params object is used for both the container and its inner text.
    LinearLayout.LayoutParams agreeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    agreeParams.gravity = Gravity.CENTER;
    agreeBtnContainer.addView(agreeText, agreeParams);
    agreeRoot.addView(agreeBtnContainer, agreeParams);

    // 创建不同意按钮
    TextView disAgreeText = new TextView(this.getContext());
    this.disAgreeBtn = disAgreeText;
    disAgreeText.setGravity(Gravity.CENTER);
    disAgreeText.setBackgroundColor(Color.WHITE);

    config = holder.getConfig();
    String deSirString = (config == null ? null : config.getPrivacyUrl());
    if (deSirString == null) {
      deSirString = "\u4e0d\u540c\u610f";
    }
    disAgreeText.setText(deSirString);

    // The default is smaller than the full-mode disagree text, which uses textSize.
    disAgreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.smallTextSize);

    config = holder.getConfig();
    textSizeValue = (config == null ? null : config.getGravity());
    if (textSizeValue != null) {
      float size = textSizeValue.floatValue();
      if (size > 0.0f) {
        disAgreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
      }
    }

    disAgreeText.setTextColor(-6579301);

    config = holder.getConfig();
    textColorValue = (config == null ? null : config.getLineSpacing());
    if (textColorValue != null) {
      int disColor = textColorValue.intValue();
      if (disColor != 0) {
        disAgreeText.setTextColor(disColor);
      }
    }

    // Own params, so only the disagree text gets the top margin.
    LinearLayout.LayoutParams disAgreeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    disAgreeParams.gravity = Gravity.CENTER;
    // smallMargin gives a dp(10) gap between the rounded agree container and this text.
    disAgreeParams.topMargin = this.smallMargin;
    agreeRoot.addView(disAgreeText, disAgreeParams);

    return agreeRoot;
  }
  
  /**
   * Adds the sections in a fixed order: heading, extra container, divider, links row, then
   * buttons, so reordering the addView calls reorders them on screen. The mode is tested twice,
   * once for the panel's own padding and once to pick the button block.
   */
  private void buildLayout() {
        // 设置自身布局方向和中心对齐
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(ResourceUtils.getResId(getContext(), "bg_round"));

        // 根据模式设置顶部、底部 padding
        if (mode == PolicyRegistry.holder.getFullMode()) {
            // The bottom padding is zero in full mode because the button block gets top and bottom
            // margins of fullPaddingTop. In simple mode the panel keeps horizontalPadding (dp(15))
            // at the bottom instead.
            setPadding(0, horizontalPadding, 0, 0);
        } else {
            setPadding(0, horizontalPadding, 0, horizontalPadding);
        }

        // 按钮容器布局
        LinearLayout.LayoutParams btnContainerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // 协议文本布局
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // 补充说明、链接区域等的布局
        LinearLayout.LayoutParams agreementTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The heading is inset by sideMargin (dp(18)) on each side, with verticalMargin (dp(8))
        // above and below.
        agreementTextParams.setMargins(sideMargin, verticalMargin, sideMargin, verticalMargin);
        // One dividerParams object is shared by the extra container, the links row and the
        // simple-mode block. Each is inset horizontalPadding (dp(15)) left and right, with no
        // vertical margin.
        dividerParams.setMargins(horizontalPadding, 0, horizontalPadding, 0);

        // 居中对齐（Gravity.CENTER = CENTER_VERTICAL | CENTER_HORIZONTAL）
        btnContainerParams.gravity = Gravity.CENTER;

        // 添加：协议文字
        addView(createAgreementText(), agreementTextParams);

        // 添加：补充说明容器
        addView(createExtraContainer(), dividerParams);

        // 创建分割线
        View divider = new View(getContext());
        // The divider has its own params so that only it gets the fixed height dividerHeight
        // (dp(1)) and a bottom margin of verticalMargin before the links row.
        LinearLayout.LayoutParams dividerLineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dividerHeight
        );
        dividerLineParams.setMargins(horizontalPadding, 0, horizontalPadding, verticalMargin);
        addView(divider, dividerLineParams);

        // 添加链接区域
        addView(createLinksView(), dividerParams);

        // 根据模式添加完整模式或简化模式按钮视图
        if (mode == PolicyRegistry.holder.getFullMode()) {
            // btnContainerParams is used only in this branch, so its margins are set here: dp(18)
            // at the sides and dp(20) above and below.
            btnContainerParams.setMargins(sideMargin, fullPaddingTop, sideMargin, fullPaddingTop);
            addView(createFullModeView(), btnContainerParams);
        } else {
            // The simple block reuses dividerParams rather than btnContainerParams, so it gets
            // only the side insets and no vertical margins.
            addView(createSimpleModeView(), dividerParams);
        }
    }
  
  /**
   * Builds the heading. The text comes from getRadius(), fake bold from getCloseable(), the color
   * from a nonzero getColorCode() and the size from a positive getTextScale(). With a null config
   * the heading keeps the default text, no bold, the default color and textSize.
   */
  private View createAgreementText() {
    PolicyConfig config;
    TextView agreementText = new TextView(this.getContext());
    agreementText.setGravity(Gravity.CENTER);

    PolicyRegistry.PolicyRegistryHolder policy = PolicyRegistry.holder;
    config = policy.getConfig();
    String string = (config == null ? null : config.getRadius());
    if (string == null) {
      string = "\u7528\u6237\u534f\u8bae\u3001\u9690\u79c1\u6761\u6b3e\u53ca\u6743\u9650\u8bf4\u660e";
    }
    agreementText.setText(string);

    TextPaint paint = agreementText.getPaint();
    config = policy.getConfig();
    // Bold is drawn by the paint rather than by a typeface; a null config means not bold.
    paint.setFakeBoldText(config == null ? false : config.getCloseable());

    agreementText.setTextColor(-13421773);

    config = policy.getConfig();
    Number colorValue = (config == null ? null : config.getColorCode());
    if (colorValue != null) {
      int color = colorValue.intValue();
      if (color != 0) {
        agreementText.setTextColor(color);
      }
    }

    agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

    config = policy.getConfig();
    if (config != null) {
      // getTextScale() returns a primitive, so only the config is null-checked. The value is used
      // directly as a pixel size, not as a multiplier of textSize.
      float scale = config.getTextScale();
      if (scale > 0.0f) {
        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);
      }
    }

    return agreementText;
  }
  
  /**
   * Always returns a container, even when extraView is null, so this section keeps its place in
   * buildLayout's order but then has no children.
   */
  private View createExtraContainer() {
        // 创建垂直的 LinearLayout
        LinearLayout extraContainer = new LinearLayout(this.getContext());
        extraContainer.setOrientation(LinearLayout.VERTICAL);

        View extra = this.extraView;
        // 如果有额外的 View，添加到容器中
        if (extra != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // extraView gets smallMargin (dp(10)) above and below inside the container. It is
            // added as given, and addView throws if that view already has a parent.
            int margin = this.smallMargin;
            params.setMargins(0, margin, 0, margin);  // 设置上下边距

            // 将额外的视图添加到容器中
            extraContainer.addView(extra, params);
        }

        // 返回创建的容器
        return extraContainer;
    }
  
  /**
   * Builds one horizontal row, LinearLayout's default orientation, of five texts in order: a
   * lead-in, the user link, a connector, the privacy link and a trailing text. All five default to
   * smallTextSize, share getAppName() as their size override and share one WRAP_CONTENT params
   * object. Only the user and privacy texts are kept in fields for the accessors.
   */
  private View createLinksView() {
        LinearLayout container = new LinearLayout(this.getContext());
        // Centers the whole row of texts.
        container.setGravity(Gravity.CENTER);  // 设置为居中对齐

        // 创建 "查看完整版" 的 TextView
        TextView showFullText = new TextView(this.getContext());

        // 使用 PolicyRegistry 的 holder 读取配置数据
        PolicyRegistry.PolicyRegistryHolder holder = PolicyRegistry.holder;
        PolicyConfig config = holder.getConfig();
        String logoUrl = (config == null ? null : config.getLogoUrl());

        // 设置文本，如果 logoUrl 为空则使用默认文本 "查看完整版"
        showFullText.setText(logoUrl != null ? logoUrl : "查看完整版");

        // 设置字体大小
        showFullText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

        // 如果配置的自定义文本尺寸大于 0，则应用自定义尺寸
        config = holder.getConfig();
        // A positive getAppName() sets the pixel size for this text and, below, for each other
        // text in the row.
        Number customTextSize = (config != null) ? config.getAppName() : null;
        if (customTextSize != null && customTextSize.floatValue() > 0f) {
            showFullText.setTextSize(TypedValue.COMPLEX_UNIT_PX, customTextSize.floatValue());
        }

        // 设置默认文本颜色
        showFullText.setTextColor(-10132123);

        // 设置文本加粗
        TextPaint paint = showFullText.getPaint();
        config = holder.getConfig();
        // getShowAgree() turns on fake bold for the first four texts; the trailing text never gets
        // bold.
        paint.setFakeBoldText(config != null && config.getShowAgree());

        // 获取并设置文本颜色
        config = holder.getConfig();
        // getMarginTop() colors both the lead-in and the connector text.
        Number colorValue = (config != null) ? config.getMarginTop() : null;
        if (colorValue != null && colorValue.intValue() != 0) {
            showFullText.setTextColor(colorValue.intValue());
        }

        // 设置布局参数，尺寸为包裹内容
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // 将文本添加到容器中
        container.addView(showFullText, textParams);

        // 创建并配置 userText TextView
        this.userText = new TextView(this.getContext());

        // 设置 userText 文本
        config = holder.getConfig();
        String userUrl = (config != null) ? config.getUserUrl() : null;
        userText.setText(userUrl != null ? userUrl : "《用户协议》");

        // 设置字体大小
        userText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

        // 如果配置的自定义文本尺寸大于 0，则应用自定义尺寸
        config = holder.getConfig();
        Number userTextSize = (config != null) ? config.getAppName() : null;
        if (userTextSize != null && userTextSize.floatValue() > 0f) {
            userText.setTextSize(TypedValue.COMPLEX_UNIT_PX, userTextSize.floatValue());
        }

        // 设置文本加粗
        paint = userText.getPaint();
        config = holder.getConfig();
        paint.setFakeBoldText(config != null && config.getShowAgree());

        // 设置文本颜色
        userText.setTextColor(-15043627);

        // 获取并设置文本颜色
        config = holder.getConfig();
        // getMarginBottom() overrides the color of the user link only.
        colorValue = (config != null) ? config.getMarginBottom() : null;
        if (colorValue != null && colorValue.intValue() != 0) {
            userText.setTextColor(colorValue.intValue());
        }

        // 将 userText 添加到容器中
        container.addView(userText, textParams);

        // 创建并配置 andText TextView
        TextView andText = new TextView(this.getContext());
        config = holder.getConfig();
        String andString = (config != null) ? config.getTitleText() : null;
        andText.setText(andString != null ? andString : "及");
        andText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

        // 如果配置的自定义文本尺寸大于 0，则应用自定义尺寸
        config = holder.getConfig();
        Number andTextSize = (config != null) ? config.getAppName() : null;
        if (andTextSize != null && andTextSize.floatValue() > 0f) {
            andText.setTextSize(TypedValue.COMPLEX_UNIT_PX, andTextSize.floatValue());
        }

        // 设置文本加粗
        paint = andText.getPaint();
        config = holder.getConfig();
        paint.setFakeBoldText(config != null && config.getShowAgree());

        // 设置文本颜色
        andText.setTextColor(-10132123);

        // 获取并设置文本颜色
        config = holder.getConfig();
        colorValue = (config != null) ? config.getMarginTop() : null;
        if (colorValue != null && colorValue.intValue() != 0) {
            andText.setTextColor(colorValue.intValue());
        }

        // 将 andText 添加到容器中
        container.addView(andText, textParams);

        // 创建并配置 privacyText TextView
        this.privacyText = new TextView(this.getContext());
        config = holder.getConfig();
        String privacyString = (config != null) ? config.getPrivacyText() : null;
        privacyText.setText(privacyString != null ? privacyString : "《隐私政策》");

        // 设置字体大小
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.smallTextSize);

        // 如果配置的自定义文本尺寸大于 0，则应用自定义尺寸
        config = holder.getConfig();
        Number privacyTextSize = (config != null) ? config.getAppName() : null;
        if (privacyTextSize != null && privacyTextSize.floatValue() > 0f) {
            privacyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, privacyTextSize.floatValue());
        }

        // 设置文本加粗
        paint = privacyText.getPaint();
        config = holder.getConfig();
        paint.setFakeBoldText(config != null && config.getShowAgree());

        // 设置文本颜色
        privacyText.setTextColor(-15043627);

        // 获取并设置文本颜色
        config = holder.getConfig();
        // getPadding() is the color override for the privacy link.
        colorValue = (config != null) ? config.getPadding() : null;
        if (colorValue != null && colorValue.intValue() != 0) {
            privacyText.setTextColor(colorValue.intValue());
        }

        // 将 privacyText 添加到容器中
        container.addView(privacyText, textParams);

        // 创建并配置 sdkInfoText TextView
        TextView sdkInfoText = new TextView(this.getContext());
        config = holder.getConfig();
        // getTitleSize() supplies the trailing text, whose color override comes from
        // getSuffixTextColor().
        String sdkInfoString = (config != null) ? config.getTitleSize() : null;
        sdkInfoText.setText(sdkInfoString != null ? sdkInfoString : "");

        // 设置字体大小
        sdkInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.smallTextSize);

        // 如果配置的自定义文本尺寸大于 0，则应用自定义尺寸
        config = holder.getConfig();
        Number sdkInfoTextSize = (config != null) ? config.getAppName() : null;
        if (sdkInfoTextSize != null && sdkInfoTextSize.floatValue() > 0f) {
            sdkInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sdkInfoTextSize.floatValue());
        }

        // 设置文本颜色
        sdkInfoText.setTextColor(-15043627);

        // 获取并设置文本颜色
        config = holder.getConfig();
        colorValue = (config != null) ? config.getSuffixTextColor() : null;
        if (colorValue != null && colorValue.intValue() != 0) {
            sdkInfoText.setTextColor(colorValue.intValue());
        }

        // 将 sdkInfoText 添加到容器中
        container.addView(sdkInfoText, textParams);

        return container;
    }

  /**
   * Returns the agree control for the current mode: the full-mode TextView, or in simple mode the
   * rounded container rather than its inner text. The mode is compared against
   * holder.getFullMode() on each call, not cached.
   */
  public final View getAgreeBtn() {
    if (mode == PolicyRegistry.holder.getFullMode()) {
      return agreeFullBtn;
    }
    return agreeBtn;
  }

  /**
   * Uses the same mode test as getAgreeBtn and returns the disagree TextView built for that mode.
   */
  public final View getDisAgreeBtn() {
    if (mode == PolicyRegistry.holder.getFullMode()) {
      return disAgreeFullBtn;
    }
    return disAgreeBtn;
  }

  /**
   * Both modes create this privacy link, so it is set once construction has finished.
   */
  public final TextView getPrivateText() {
    return privacyText;
  }

  public final TextView getUserText() {
    return userText;
  }
  
}
