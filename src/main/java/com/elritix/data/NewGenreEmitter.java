package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionSingleTransformer;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.data.cache.CacheClient;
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
public final class NewGenreEmitter implements kc.FlowableOnSubscribe {
    public final RecommendDataRepository repository;
    public final int genderId;

    @Override
    public final void subscribe(kc.FlowableEmitter emitter) throws IOException {
        RecommendDataRepository repository = this.repository;
        int genderId = this.genderId;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        androidx.room.s_2 lucentJson = repository.providers.store;
        String prefix = lucentJson.d();
        // Example: prefix "p" and genderId 2 give the key "p:newGenre:2". The time key also gets
        // the prefix, so it becomes "p:p:newGenre:2:time".
        String key = prefix + ":newGenre:" + genderId;
        String json = lucentJson.g(key, "");
        // A blank stored string means nothing is cached, so model is null.
        NewGenreListModel model = kotlin.text.l_2.S(json) ? null
                : (NewGenreListModel) new NewGenreListModelJsonAdapter(((CacheClient) lucentJson.a).getMoshi()).fromJson(json);
        long time = lucentJson.f(prefix + ":" + key + ":time");
        Pair lucentCache = new Pair<>(time, model);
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
            kc.SearchSingle request = repository.providers.remote.api.getNewGenre(genderId);
            ExceptionTransform transform = ExceptionTransform.INSTANCE;
            kc.SearchSingle transformed = request.compose(ExceptionSingleTransformer.INSTANCE);
            // The save action gets the emitter, so later values and completion come from there.
            RecommendDataRepository$getNewGenre$1$1 saveAction = new RecommendDataRepository$getNewGenre$1$1(repository, genderId, emitter);
            FunctionConsumerPredicateAdapter saveConsumer = new FunctionConsumerPredicateAdapter(saveAction, 3);
            io.reactivex.internal.operators.single.e_2 saved = new io.reactivex.internal.operators.single.e_2<>(transformed, saveConsumer);
            // The fallback action gets the cached model, which may be null, along with the
            // emitter.
            RecommendDataRepository$getNewGenre$1$2 fallbackAction = new RecommendDataRepository$getNewGenre$1$2(lucentModel, emitter);
            app.framework.common.ui.profile.ProfileCallbackAdapter fallbackConsumer = new app.framework.common.ui.profile.ProfileCallbackAdapter(fallbackAction, 23);
            new io.reactivex.internal.operators.single.c_2<>(saved, fallbackConsumer).r();
        }
    }

    public NewGenreEmitter(RecommendDataRepository repository, int genderId) {
        this.repository = repository;
        this.genderId = genderId;
    }
}
