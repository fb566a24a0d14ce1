package eu.evrolor.cerebro.component.imageselector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A column of images; tapping one runs its item's action. */
public class ImageSelector extends LinearLayout {

	/** One choice: its picture and what a tap on it does. */
	public interface ImageSelectorItem {
		void onClick();

		Drawable getDrawable();
	}

	/** How a picture is framed in the selector. */
	public interface ImageStyle {
		int getPaddingDp();
	}

	/** A drawable resource framed by a style. */
	public static class ImageSelectorItemSpec {
		private final Context context;
		private final int drawableRes;
		private final ImageStyle style;

		public ImageSelectorItemSpec(Context context, int drawableRes, ImageStyle style) {
			this.context = context;
			this.drawableRes = drawableRes;
			this.style = style;
		}

		public Drawable getDrawable() {
			int inset = (int) (style.getPaddingDp() * context.getResources().getDisplayMetrics().density);
			return new InsetDrawable(context.getResources().getDrawable(drawableRes), inset);
		}
	}

	public ImageSelector(Context context) {
		this(context, null);
	}

	public ImageSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setUpImages(ImageSelectorItem[] items) {
		removeAllViews();
		for (final ImageSelectorItem item : items) {
			ImageView image = new ImageView(getContext());
			image.setImageDrawable(item.getDrawable());
			image.setAdjustViewBounds(true);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					item.onClick();
				}
			});
			addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
