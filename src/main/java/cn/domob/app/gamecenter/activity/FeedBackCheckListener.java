/*
 * Toggles one of five feedback options when its row is clicked, reading the option number from the
 * clicked view's tag. Each tap flips the matching entry of the activity's shared selectedStates
 * list and swaps that row's image between the checked and unchecked drawables. The fifth option
 * (index 4) also shows or hides the free-text label and edit box. FeedBackSubmitListener later
 * reads the same selectedStates when it builds the feedback text.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import cn.domob.app.gamecenter.R;

final class FeedBackCheckListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCheckListener(FeedBackActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        // The tag must hold a decimal integer: a null tag throws on toString and a non-numeric one
        // makes parseInt throw NumberFormatException, while numbers outside 0 to 4 fall to default
        // and change nothing.
        int index = Integer.parseInt(v.getTag().toString());

        switch (index) {
        case 0:
            // selectedStates is read before it is written, so it needs at least five entries; each
            // branch keeps the stored state and the row image in step.
            if (activity.selectedStates.get(0)) {
                activity.rowOneImage
                        .setBackgroundResource(R.drawable.feed_back_uncheck);
                activity.selectedStates.set(0, false);
            } else {

                activity.selectedStates.set(0, true);
                activity.rowOneImage
                        .setBackgroundResource(R.drawable.feed_back_checked);

            }
            break;

        case 1:
            if (activity.selectedStates.get(1)) {
                activity.rowTwoImage
                        .setBackgroundResource(R.drawable.feed_back_uncheck);
                activity.selectedStates.set(1, false);
            } else {
                activity.selectedStates.set(1, true);
                activity.rowTwoImage
                        .setBackgroundResource(R.drawable.feed_back_checked);

            }
            break;
        case 2:
            if (activity.selectedStates.get(2)) {
                activity.rowThreeImage
                        .setBackgroundResource(R.drawable.feed_back_uncheck);
                activity.selectedStates.set(2, false);
            } else {

                activity.selectedStates.set(2, true);
                activity.rowThreeImage
                        .setBackgroundResource(R.drawable.feed_back_checked);

            }
            break;
        case 3:
            if (activity.selectedStates.get(3)) {
                activity.rowFourImage
                        .setBackgroundResource(R.drawable.feed_back_uncheck);
                activity.selectedStates.set(3, false);
            } else {
                activity.selectedStates.set(3, true);
                activity.rowFourImage
                        .setBackgroundResource(R.drawable.feed_back_checked);

            }
            break;
        case 4:
            if (activity.selectedStates.get(4)) {
                activity.rowFiveImage
                        .setBackgroundResource(R.drawable.feed_back_uncheck);
                activity.selectedStates.set(4, false);
                // Unticking the last option hides the label and box and stops the box taking
                // focus; its text is kept and is still appended on submit.
                activity.otherText.setVisibility(View.GONE);
                activity.editView.setVisibility(View.GONE);
                activity.editView.setFocusable(false);
                activity.editView.setFocusableInTouchMode(false);
            } else {
                activity.selectedStates.set(4, true);
                activity.rowFiveImage
                        .setBackgroundResource(R.drawable.feed_back_checked);
                activity.otherText.setVisibility(View.VISIBLE);
                activity.editView.setVisibility(View.VISIBLE);
                // Focusability is restored before requestFocus, because a view that cannot take
                // focus ignores the request.
                activity.editView.setFocusable(true);
                activity.editView.setFocusableInTouchMode(true);
                activity.editView.requestFocus();

            }
            break;
        default:
            break;
        }

    }
}
