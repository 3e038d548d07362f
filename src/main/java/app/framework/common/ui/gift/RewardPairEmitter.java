/*
 * Runs as an RxJava Action that packs its two stored ints, in order, into a Kotlin Pair and emits
 * it wrapped in a Resource on the view model's rewardResult subject.
 */
package app.framework.common.ui.gift;

import kotlin.Pair;

import resource.Resource;

public final class RewardPairEmitter implements io.reactivex.functions.Action {
    public final RewardViewModel viewModel;
    public final int first;
    public final int second;

    @Override
    public final void run() {
        Pair<Integer, Integer> pair = new Pair<>(first, second);
        // Each run emits a new Pair and Resource.
        viewModel.rewardResult.onNext(new Resource<>(pair));
    }

    public RewardPairEmitter(RewardViewModel viewModel, int first, int second) {
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
    }
}
