package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.data.commentcache.CacheClient;
import com.elritix.data.network.model.NewGenreListModel;
import com.elritix.data.network.model.NewGenreListModelJsonAdapter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * Reads the cached genre list for one genderId, emits it if present, and completes at once if the
 * copy is fresh. Otherwise it starts a remote request and hands the emitter to the follow-up
 * actions.
 */
public final class NewGenreEmitter implements io.reactivex.FlowableOnSubscribe<NewGenreListModel> {
    public final RecommendDataRepository repository;
    public final int genderId;

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter<NewGenreListModel> emitter) throws IOException {
        RecommendDataRepository repository = this.repository;
        int genderId = this.genderId;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        androidx.room.s_2 lucentJson = repository.providers.getStore();
        String prefix = lucentJson.d();
        // Example: prefix "p" and genderId 2 give the key "p:newGenre:2". The time key also gets
        // the prefix, so it becomes "p:p:newGenre:2:time".
        String key = prefix + ":newGenre:" + genderId;
        String json = lucentJson.g(key, "");
        // A blank stored string means nothing is cached, so model is null.
        NewGenreListModel model = kotlin.text.StringsKt.isBlank(json) ? null
                : (NewGenreListModel) new NewGenreListModelJsonAdapter(((CacheClient) lucentJson.getA()).moshi()).fromJson(json);
        long time = lucentJson.f(prefix + ":" + key + ":time", 0L);
        Pair<Long, NewGenreListModel> lucentCache = new Pair<>(time, model);
        long curTime = ((Number) lucentCache.component1()).longValue();
        NewGenreListModel lucentModel = (NewGenreListModel) lucentCache.component2();
        // A cached copy is emitted even when stale, so subscribers see old data before any remote
        // result arrives.
        if (lucentModel != null) {
            emitter.onNext(lucentModel);
        }
        // The cached list is enough while it is less than a day old
        if (TimeUnit.DAYS.toMillis(1L) + curTime >= System.currentTimeMillis() && lucentModel != null) {
            emitter.onComplete();
        } else {
            // The save action gets the emitter, so later values and completion come from there.
            // The fallback action gets the cached model, which may be null, along with the
            // emitter.
            repository.providers.getRemote().getApi().getNewGenre(genderId)
                    .compose(ExceptionTransform.INSTANCE.<NewGenreListModel>singleTransformer())
                    .doOnSuccess(fresh -> {
                        lucentJson.o(key, new NewGenreListModelJsonAdapter(((CacheClient) lucentJson.getA()).moshi()).toJson(fresh));
                        lucentJson.n(prefix + ":" + key + ":time", System.currentTimeMillis());
                        emitter.onNext(fresh);
                        emitter.onComplete();
                    })
                    .doOnError(e -> {
                        // Without a cached copy the error reaches the subscriber; with one the
                        // stream ends on the stale copy.
                        if (lucentModel == null) {
                            emitter.onError(e);
                        } else {
                            emitter.onComplete();
                        }
                    })
                    .subscribe(fresh -> { }, e -> { });
        }
    }

    public NewGenreEmitter(RecommendDataRepository repository, int genderId) {
        this.repository = repository;
        this.genderId = genderId;
    }
}
