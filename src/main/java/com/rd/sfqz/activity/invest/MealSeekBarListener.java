/*
 * Drives the income slider. Each progress change recomputes the expected return for that amount
 * and picks one of three reward tiers for the text. When the tier changes it starts a rotation
 * whose midpoint callback swaps the tier image. Tier, last progress and the swap flag live on the
 * activity and are shared with RotateInterpolatedListener.
 */
package com.rd.sfqz.activity.invest;

import android.widget.SeekBar;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.view.RotateAnimation;

class MealSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final InvestDetailsActivity activity;

	MealSeekBarListener(InvestDetailsActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
		// Progress is used as the invest amount in yuan, so 25000 maps to tier 1.
		int progress = seekBar.getProgress();
		String result = AppUtils.calculateInterest(String.valueOf(progress), activity.apr, activity.timeLimit, activity.isMonthLimit);
		activity.expectedReturnText.setText(result + activity.getString(R.string.unit_yuan));
		int mealTier;
		if (progress >= 1000 && progress < 10000) {
			mealTier = 0;
			activity.mealText.setText(BaseVo.INVEST_DETAIL_MEAL_TXT[0]);
		} else if (progress >= 10000 && progress < 50000) {
			mealTier = 1;
			activity.mealText.setText(BaseVo.INVEST_DETAIL_MEAL_TXT[1]);
		} else if (progress >= 50000 && progress <= 100000) {
			mealTier = 2;
			activity.mealText.setText(BaseVo.INVEST_DETAIL_MEAL_TXT[2]);
		} else {// 最小投资金额以下
			// Any value outside the three ranges, such as 500, lands here; the slider is forced
			// back to 1000, which changes progress and so triggers a fresh recomputation for 1000.
			mealTier = 0;
			activity.mealText.setText(BaseVo.INVEST_DETAIL_MEAL_TXT[0]);
			activity.expectedReturnText.setText("0" + activity.getString(R.string.unit_yuan));
			activity.incomeSeekBar.setProgress(1000);
		}
		// The image animates only when the tier changes. mealImageSwapPending lets the rotation
		// swap the picture once.
		if (activity.mealTier != mealTier) {
			RotateAnimation animation = null;
			// Pivot is the image centre, taken from its current laid-out size.
			float px = activity.mealImage.getWidth() / 2.0f;
			float py = activity.mealImage.getHeight() / 2.0f;
            activity.mealImageSwapPending = true;
            activity.mealTier = mealTier;
			// The rotation direction follows whether progress rose or fell since lastProgress.
			// Equal values give no animation.
			if (activity.lastProgress < progress) {
				animation = new RotateAnimation(px, py, true);
			} else if (activity.lastProgress > progress) {
				animation = new RotateAnimation(px, py, false);
			}
            activity.lastProgress = progress;
			if (animation != null) {
				animation.setInterpolatedTimeListener(new RotateInterpolatedListener(this));
				animation.setFillAfter(true);
                activity.mealImage.startAnimation(animation);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
