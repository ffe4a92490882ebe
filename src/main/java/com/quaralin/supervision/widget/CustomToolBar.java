/*
 * Toolbar built from an inflated layout holding a left image area, a title, a right image or right
 * text, and a bottom line. Every constructor first inflates the layout and stores the child views
 * in public fields. When an AttributeSet is given, XML attributes then set the title, right text,
 * images, colors and background. The remaining setters change those children afterwards, and the
 * two right-side setters each hide the other's view so one right-hand control shows at a time.
 */
package com.quaralin.supervision.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StyleableRes;

public class CustomToolBar extends RelativeLayout {
	public LinearLayout rightLayout;
	public LinearLayout leftLayout;
	public TextView titleView;
	public TextView rightText;
	public View bottomLine;
	public ImageView leftImage;
	public ImageView rightImage;

	public RelativeLayout root;

	public CustomToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
		// defStyleAttr is not passed on; all setup runs through the two-argument constructor.
		this(context, attrs);
	}

	public CustomToolBar(Context context) {
		super(context);
		// With null attrs only inflation and view lookup happen, so the children keep the
		// visibility and text set in the layout file.
		initView(context, null);
	}

	public final void initView(Context context, AttributeSet attrs) {
		// Inflating with this as root attaches the layout's children to the toolbar and returns
		// the toolbar, so each findViewById below searches the toolbar's own subtree.
		View view = LayoutInflater.from(context).inflate(
				LayoutRes.widget_custom_toolbar, this);
		root = (RelativeLayout) view.findViewById(IdRes.root);
		leftLayout = (LinearLayout) view.findViewById(IdRes.left_layout);
		leftImage = (ImageView) view.findViewById(IdRes.left_image);
		rightLayout = (LinearLayout) view.findViewById(IdRes.right_layout);
		rightImage = (ImageView) view.findViewById(IdRes.right_image);
		rightText = (TextView) view.findViewById(IdRes.right_text);
		titleView = (TextView) view.findViewById(IdRes.title);
		bottomLine = (View) view.findViewById(IdRes.bottom_line);

		if (attrs != null) {
			TypedArray attributes = context.obtainStyledAttributes(attrs,
					StyleableRes.CustomToolBar);

			setHideBottomLine(attributes.getBoolean(
					StyleableRes.CustomToolBar_toolBarHideBottomLine, false));
			String text = attributes
					.getString(StyleableRes.CustomToolBar_toolBarTitle);

			// The default is 18sp converted to pixels; for example, a scaled density of 2 gives 36
			// px, which suits Paint.setTextSize because it also takes pixels.
			float textSize = attributes
					.getDimension(StyleableRes.CustomToolBar_toolBarTitleTextSize,
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
									18, getResources().getDisplayMetrics()));
			// Text and size are applied only for a non-empty title attribute; otherwise the
			// layout's own title text and size stay.
			if (!TextUtils.isEmpty(text)) {
				titleView.setText(text);
				titleView.getPaint().setTextSize(textSize);
			}

			setTitleGravity(attributes.getInt(
					StyleableRes.CustomToolBar_toolBarTitleGravity,
					android.view.Gravity.CENTER));
			// Title and right-text colors fall back to the black color resource when their
			// attributes are absent.
			int titleColor = attributes
					.getColor(StyleableRes.CustomToolBar_toolBarTitleColor,
							context.getResources().getColor(ColorRes.black));
			setToolBarTitleColor(titleColor);

			String rightText = attributes
					.getString(StyleableRes.CustomToolBar_toolBarRightTitle);

			float rightTextSize = attributes
					.getDimension(StyleableRes.CustomToolBar_toolBarRightTextSize,
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
									16, getResources().getDisplayMetrics()));
			// The right text becomes visible only when its attribute is non-empty, but its color
			// is applied either way.
			if (!TextUtils.isEmpty(rightText)) {
				this.rightText.setVisibility(View.VISIBLE);
				this.rightText.setText(rightText);
				this.rightText.getPaint().setTextSize(rightTextSize);
			}
			int rightTextColor = attributes
					.getColor(StyleableRes.CustomToolBar_toolBarRightTitleColor,
							context.getResources().getColor(ColorRes.black));

			this.rightText.setTextColor(rightTextColor);

			Drawable leftImage = attributes
					.getDrawable(StyleableRes.CustomToolBar_toolBarLeftImage);
			// A left image makes the whole left layout visible, while a right image shows only its
			// own image view.
			if (leftImage != null) {
				this.leftLayout.setVisibility(View.VISIBLE);
				this.leftImage.setImageDrawable(leftImage);
			}

			Drawable rightImage = attributes
					.getDrawable(StyleableRes.CustomToolBar_toolBarRightImage);
			if (rightImage != null) {
				this.rightImage.setVisibility(View.VISIBLE);
				this.rightImage.setImageDrawable(rightImage);
			}

			Drawable toolBarBackground = attributes
					.getDrawable(StyleableRes.CustomToolBar_toolBarBackground);
			if (toolBarBackground != null) {
				// Skipped when the attribute is absent, so the layout's background stays.
				setBackgroundDrawable(toolBarBackground);
			}
			// Every attribute is read before recycling; attributes must not be used afterwards.
			attributes.recycle();
		}
	}

	public ImageView getLeftImage() {
		return leftImage;
	}

	public LinearLayout getLeftLayout() {
		return leftLayout;
	}

	public ImageView getRightImage() {
		return rightImage;
	}

	public LinearLayout getRightLayout() {
		return rightLayout;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setHideBottomLine(boolean hide) {
		// GONE also frees the line's space in the layout, unlike INVISIBLE.
		bottomLine.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	public void setLeftImageDrawable(Drawable src) {
		this.leftImage.setImageDrawable(src);
	}

	public void setLeftImageResource(int resId) {
		this.leftImage.setImageResource(resId);
	}

	/**
	 * value is in dp; for example, 48 at density 3 gives 144 px, and the int cast drops any
	 * fraction. Setting the params again makes root request a new layout.
	 */
	public void setNavigationHeight(int value) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) root
				.getLayoutParams();
		layoutParams.height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, value, getResources()
						.getDisplayMetrics());
		root.setLayoutParams(layoutParams);
	}

	/**
	 * This hides the right text, and setRightText hides the right image, so the two stay mutually
	 * exclusive.
	 */
	public void setRightImageResource(int resId) {
		this.rightImage.setVisibility(View.VISIBLE);
		this.rightText.setVisibility(View.GONE);
		this.rightImage.setImageResource(resId);
	}

	public void setRightText(String text) {
		this.rightImage.setVisibility(View.GONE);
		this.rightText.setVisibility(View.VISIBLE);
		this.rightText.setText(text);
	}

	public void setTitle(int resId) {
		// Resource ids are positive, so 0 or a negative value hides the title instead of setting
		// text.
		if (resId > 0) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(resId);
		} else
			titleView.setVisibility(View.GONE);
	}

	public void setTitle(String str) {
		// Null or empty text hides the title instead of showing a blank one.
		if (!TextUtils.isEmpty(str)) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(str);
		} else
			titleView.setVisibility(View.GONE);
	}

	public void setTitleGravity(int gravity) {
		titleView.setGravity(gravity);
	}

	public void setLeftLayoutVisibility(int visibility) {
		leftLayout.setVisibility(visibility);
	}

	public void setRightLayoutVisibility(int visibility) {
		rightLayout.setVisibility(visibility);
	}

	public void setLeftLayoutClickListener(OnClickListener listener) {
		leftLayout.setOnClickListener(listener);
	}

	/**
	 * The image and the text each take their own listener; nothing here puts a listener on
	 * rightLayout itself.
	 */
	public void setRightImgClickListener(OnClickListener listener) {
		rightImage.setOnClickListener(listener);
	}

	public void setRightTvClickListener(OnClickListener listener) {
		rightText.setOnClickListener(listener);
	}

	public void setToolBarBackgroundColor(int color) {
		// This replaces any background drawable set from the toolBarBackground attribute.
		setBackgroundColor(color);
	}

	public void setToolBarTitleColor(int titleColor) {
		titleView.setTextColor(titleColor);

	}
}
