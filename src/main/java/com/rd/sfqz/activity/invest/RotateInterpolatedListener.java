package com.rd.sfqz.activity.invest;

import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.view.RotateAnimation;

 class RotateInterpolatedListener implements RotateAnimation.InterpolatedTimeListener{

	final MealSeekBarListener seekBarListener;

	RotateInterpolatedListener(MealSeekBarListener seekBarListener) {
		this.seekBarListener = seekBarListener;
	}

	@Override
	public void interpolatedTime(float interpolatedTime) {
		// Swaps the picture once the rotation is past halfway, then clears mealImageSwapPending so
		// later frames skip the swap.
		if (seekBarListener.activity.mealImageSwapPending && interpolatedTime > 0.5f) {
			seekBarListener.activity.mealImage.setImageResource(BaseVo.INVEST_DETAIL_MEAL_IMG[seekBarListener.activity.mealTier]);
			seekBarListener.activity.mealImageSwapPending = false;
		}
	}
}
