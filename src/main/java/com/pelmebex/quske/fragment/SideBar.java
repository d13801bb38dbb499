/*
 * A vertical index strip that draws the letters in equal-height bands and maps a touch's Y
 * position to a band. While the finger moves, each newly entered letter goes to the listener and
 * to the dialog TextView. Lifting the finger clears the highlight and hides the dialog.
 * setTextView and setOnTouchingLetterChangedListener must both be called before the first touch.
 */
package com.pelmebex.quske.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧的字母索引条 A-Z 和 #
 */
public class SideBar extends View {
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
			"Z", "#" };
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 正在按住的字母
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Every band has the same height: the view height divided by 27.
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
			float x = getWidth() / 2 - paint.measureText(LETTERS[i]) / 2;
			// The baseline sits at the bottom of band i. Example: a height of 540 gives 20 px
			// bands, and "#" at i = 26 has its baseline at 540.
			canvas.drawText(LETTERS[i], x, singleHeight * (i + 1), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: y = 510 in a 540-tall view gives 510 / 540 * 27 = 25.5, truncated to 25, which
		// is "Z". The cast truncates toward zero, so a slightly negative y still maps to 0.
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			choose = -1;
			mTextDialog.setVisibility(View.INVISIBLE);
		} else if (c != choose && c >= 0 && c < LETTERS.length) {
			choose = c;
			onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
			mTextDialog.setText(LETTERS[c]);
			mTextDialog.setVisibility(View.VISIBLE);
		}
		invalidate();
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
