/*
 * Builds a horizontal row in code: a back control, a title that takes the remaining width (width
 * 0, weight 1), and a next control. Both controls start INVISIBLE, so they keep their space and
 * the title stays centred between them. setUpBackButton or setUpNextButton makes one control
 * visible and routes its clicks to the given Kotlin function.
 */
package eu.evrolor.cerebro.component.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.securecam.cerebro.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The title bar of an install step: a back control, the step's title and a next control (id
 * titleBar_controlEnd). Each control shows once its action is set up.
 */
public class StepTitleBar extends LinearLayout {

	private final TextView back;
	private final TextView title;
	private final TextView next;

	public StepTitleBar(Context context) {
		this(context, null);
	}

	public StepTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		back = control(R.string.common_back);
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		addView(back);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		next = control(R.string.common_next);
		// With this id, the next control can be found by findViewById from outside the bar.
		next.setId(R.id.titleBar_controlEnd);
		addView(next);
	}

	private TextView control(int textRes) {
		TextView control = new TextView(getContext());
		control.setText(textRes);
		// The padding is 24 raw pixels on each side and is not scaled by screen density.
		control.setPadding(24, 24, 24, 24);
		control.setVisibility(INVISIBLE);
		return control;
	}

	public String getTitle() {
		return title.getText().toString();
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setUpBackButton(Function0<Unit> action) {
		setUp(back, action);
	}

	public void setUpNextButton(Function0<Unit> action) {
		setUp(next, action);
	}

	private static void setUp(TextView control, final Function0<Unit> action) {
		// Calling a setter again replaces the earlier click listener, because a view keeps only
		// one.
		control.setVisibility(VISIBLE);
		control.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				action.invoke();
			}
		});
	}
}
