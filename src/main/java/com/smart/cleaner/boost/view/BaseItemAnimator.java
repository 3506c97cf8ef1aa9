/*
 * Queues RecyclerView item animations as the animate calls arrive and starts them together,
 * tracking each holder first in a pending list and then in a running list until its listener
 * reports the end. Subclasses supply the add and remove motion and must attach AnimatorListener or
 * AnimatorEndListener, so that the holder leaves addAnimations or removeAnimations and its finish
 * is dispatched. endAnimation can pull a holder out of any stage at any time, snapping its view to
 * rest and dispatching the matching finish. Once every list is empty, dispatchFinishedWhenDone
 * tells RecyclerView the whole batch is over.
 */
package com.smart.cleaner.boost.view;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.smart.cleaner.boost.core.ViewResetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose subclasses give the add and remove animations (animateAddImpl /
 * animateRemoveImpl, with AnimatorListener or AnimatorEndListener as the animation listener).
 * Moves slide the item from its old place; changes cross-fade the old and new holder. Pending
 * animations run in runPendingAnimations: removals first, then moves and changes, then additions.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Protected so subclasses can read it for their own animations; setInterpolator swaps it.
     */
    protected Interpolator interpolator = new DecelerateInterpolator();

    /**
     * Holders queued by animateRemove that are still waiting for runPendingAnimations; the next
     * three lists hold additions, moves and changes in the same way.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * Holders whose add animation has started and not yet finished; removeAnimations does the same
     * for removals, and AnimatorListener reads both to choose which start and finish to dispatch.
     */
    protected final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    /**
     * Holders with a running move or cross-fade. oldChangeAnimations also marks which entries of
     * changeAnimations are the old side of a change, so that a change ended early is dispatched
     * with the right oldItem flag.
     */
    private final List<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> oldChangeAnimations = new ArrayList<>();

    private static class MoveInfo {
        RecyclerView.ViewHolder holder;
        int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Either holder may become null when endAnimation ends that side before the change runs;
     * runChange and endAnimations skip a null side.
     */
    private static class ChangeInfo {
        RecyclerView.ViewHolder oldHolder, newHolder;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    public BaseItemAnimator() {
        // With change animations off, SimpleItemAnimator lets RecyclerView reuse the same holder
        // for an updated item, so most updates reach animateChange with oldHolder == newHolder and
        // run as plain moves.
        setSupportsChangeAnimations(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    // ---- for subclasses ----

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    /** Puts a holder in its start state before its add animation; nothing by default. */
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    /** Puts a holder in its start state before its remove animation; nothing by default. */
    protected void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
    }

    /** Delay before a removal starts; 0 by default. */
    public long getRemoveDelay(RecyclerView.ViewHolder holder) {
        return 0L;
    }

    /**
     * Listener of a holder's animation: resets the view when it ends or is cancelled and tells the
     * RecyclerView the add or remove finished.
     */
    public class AnimatorListener implements ViewPropertyAnimatorListener {
        protected final RecyclerView.ViewHolder holder;

        public AnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            // Only a holder that is still tracked gets a start event; one already ended through
            // endAnimation stays silent.
            if (removeAnimations.contains(holder)) {
                dispatchRemoveStarting(holder);
            } else if (addAnimations.contains(holder)) {
                dispatchAddStarting(holder);
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewResetHelper.resetView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            // The listener is cleared because the view keeps its animator for the next animation,
            // which would otherwise call this holder's listener again. remove returns true only
            // once, so a second end for the same holder dispatches nothing.
            ViewResetHelper.resetView(view);
            ViewCompat.animate(view).setListener(null);
            if (removeAnimations.remove(holder)) {
                dispatchRemoveFinished(holder);
            } else if (addAnimations.remove(holder)) {
                dispatchAddFinished(holder);
            }
            dispatchFinishedWhenDone();
        }
    }

    /** The listener subclasses give to a remove animation. */
    public class AnimatorEndListener extends AnimatorListener {
        public AnimatorEndListener(RecyclerView.ViewHolder holder) {
            super(holder);
        }
    }

    // ---- SimpleItemAnimator ----

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first finishes any earlier queued or running animation of the holder, so it never
        // sits in two lists at once; the hook then puts the view in its start state before it is
        // queued.
        endAnimation(holder);
        preAnimateRemoveImpl(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddImpl(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds any translation still applied, so the move starts where the view is drawn: fromX
        // 100 with translationX 10 and toX 150 gives fromX 110 and dx 40.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        // This runs after the translation is read, because a cancelled move resets the translation
        // to 0 and the drawn position would be lost.
        endAnimation(holder);
        int dx = toX - fromX;
        int dy = toY - fromY;
        // With no distance the move is reported finished at once, and false tells RecyclerView
        // this holder needs no runPendingAnimations call.
        if (dx == 0 && dy == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        if (dx != 0) {
            // The negative offset keeps the view drawn at its old place while its layout is
            // already at the new one; runMove then animates the translation back to 0.
            view.setTranslationX(-dx);
        }
        if (dy != 0) {
            view.setTranslationY(-dy);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new holder starts invisible; runChange fades it to 1 while the old one fades to
            // 0.
            newHolder.itemView.setAlpha(0f);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdditions.isEmpty();
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        // All queued animations start in this one call, with no delay between the groups. Each
        // holder enters its running list before its Impl is called, so the listener's start
        // callback finds it.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            removeAnimations.add(holder);
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();

        // Iterates a copy so that entries removed by endAnimation during the loop cannot disturb
        // the iteration.
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            runMove(move);
        }
        pendingMoves.clear();

        for (ChangeInfo change : new ArrayList<>(pendingChanges)) {
            runChange(change);
        }
        pendingChanges.clear();

        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            addAnimations.add(holder);
            animateAddImpl(holder);
        }
        pendingAdditions.clear();
        // Dispatches here only if every started animation already ended; otherwise the last
        // listener to finish does it.
        dispatchFinishedWhenDone();
    }

    private void runMove(final MoveInfo move) {
        final RecyclerView.ViewHolder holder = move.holder;
        moveAnimations.add(holder);
        ViewPropertyAnimatorCompat anim = ViewCompat.animate(holder.itemView);
        anim.translationX(0).translationY(0).setDuration(getMoveDuration())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchMoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Cleared so that a later animation on the same view does not call this
                        // listener.
                        ViewCompat.animate(view).setListener(null);
                        if (moveAnimations.remove(holder)) {
                            dispatchMoveFinished(holder);
                        }
                        dispatchFinishedWhenDone();
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // Cancelling snaps the view back to its laid-out place.
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                    }
                }).start();
    }

    private void runChange(final ChangeInfo change) {
        final RecyclerView.ViewHolder oldHolder = change.oldHolder;
        final RecyclerView.ViewHolder newHolder = change.newHolder;
        if (oldHolder != null) {
            changeAnimations.add(oldHolder);
            oldChangeAnimations.add(oldHolder);
            // The old and new holders fade over the same change duration, so the cross-fade ends
            // together.
            ViewCompat.animate(oldHolder.itemView).alpha(0f).setDuration(getChangeDuration())
                    .setListener(new ChangeListener(oldHolder, true)).start();
        }
        if (newHolder != null) {
            changeAnimations.add(newHolder);
            ViewCompat.animate(newHolder.itemView).alpha(1f).setDuration(getChangeDuration())
                    .setListener(new ChangeListener(newHolder, false)).start();
        }
    }

    private class ChangeListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;
        private final boolean oldItem;

        ChangeListener(RecyclerView.ViewHolder holder, boolean oldItem) {
            this.holder = holder;
            this.oldItem = oldItem;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchChangeStarting(holder, oldItem);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            // Alpha goes back to 1 because the old holder faded to 0 and its view may be reused
            // for another item.
            view.setAlpha(1f);
            oldChangeAnimations.remove(holder);
            if (changeAnimations.remove(holder)) {
                dispatchChangeFinished(holder, oldItem);
            }
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            view.setAlpha(1f);
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Cancelling first stops any running animation of the view; the checks below then decide
        // which finish events are owed.
        ViewCompat.animate(view).cancel();
        if (pendingRemovals.remove(holder)) {
            ViewResetHelper.resetView(view);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            ViewResetHelper.resetView(view);
            dispatchAddFinished(holder);
        }
        // Walks backward so that removing by index does not skip the next entry.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchMoveFinished(holder);
                pendingMoves.remove(i);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = pendingChanges.get(i);
            // A change tracks two holders, so only the side being ended is dispatched and cleared,
            // and the entry is dropped once both sides are gone. For example, ending the old
            // holder of a pending change leaves the entry with just its new holder, which still
            // fades in.
            if (change.oldHolder == holder || change.newHolder == holder) {
                view.setAlpha(1f);
                dispatchChangeFinished(holder, change.oldHolder == holder);
                if (change.oldHolder == holder) {
                    change.oldHolder = null;
                } else {
                    change.newHolder = null;
                }
                if (change.oldHolder == null && change.newHolder == null) {
                    pendingChanges.remove(i);
                }
            }
        }
        if (removeAnimations.remove(holder)) {
            ViewResetHelper.resetView(view);
            dispatchRemoveFinished(holder);
        }
        if (addAnimations.remove(holder)) {
            ViewResetHelper.resetView(view);
            dispatchAddFinished(holder);
        }
        if (moveAnimations.remove(holder)) {
            dispatchMoveFinished(holder);
        }
        if (changeAnimations.remove(holder)) {
            view.setAlpha(1f);
            // remove reports whether the holder was the old side, which gives the oldItem flag.
            dispatchChangeFinished(holder, oldChangeAnimations.remove(holder));
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // oldChangeAnimations is not checked because every holder in it is also in
        // changeAnimations.
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty()
                || !moveAnimations.isEmpty() || !changeAnimations.isEmpty();
    }

    protected void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Each loop walks a copy, since endAnimation removes the holder from the list being
        // walked; pending entries end first, then running ones.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            endAnimation(move.holder);
        }
        for (ChangeInfo change : new ArrayList<>(pendingChanges)) {
            if (change.oldHolder != null) {
                endAnimation(change.oldHolder);
            }
            if (change.newHolder != null) {
                endAnimation(change.newHolder);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removeAnimations)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(addAnimations)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(moveAnimations)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(changeAnimations)) {
            endAnimation(holder);
        }
        dispatchAnimationsFinished();
    }
}
