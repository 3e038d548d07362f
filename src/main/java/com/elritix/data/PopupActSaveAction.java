/*
 * An RxJava Action that, when run, converts the held PopupAct into an entity.PopupActEntity and
 * inserts it as a one-element list through the popup act DAO of the repository's local database.
 */
package com.elritix.data;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.database.LocalProvider;

import app.model.PopupAct;

public final class PopupActSaveAction implements io.reactivex.functions.Action {
    public final ActDataRepository repository;
    public final PopupAct popupAct;

    @Override
    public final void run() {
        ActDataRepository repository = this.repository;
        PopupAct act = this.popupAct;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(act, "$popupAct");
        LocalProvider localProvider = repository.getCoreStore().getLocal();
        // The pop position is stored as its string form, and each rect array is joined with "|"
        // and no prefix or suffix, so elements a, b and c become "a|b|c"; the limit of -1 means
        // nothing is truncated.
        entity.PopupActEntity entity = new entity.PopupActEntity(
                act.getId(), act.getPopType(), act.getTitle(), act.getDesc(), act.getImage(), act.getUrl(),
                act.getStartTime(), act.getEndTime(), String.valueOf(act.getPopPosition()),
                ArraysKt.joinToString(act.getCancelRect(), "|", "", "", -1, "...", null),
                ArraysKt.joinToString(act.getConfirmRect(), "|", "", "", -1, "...", null), act.getUpdateTime()
        );
        localProvider.getDatabase().popupActDao().insertAll(java.util.Collections.singletonList(entity));
    }

    public PopupActSaveAction(ActDataRepository repository, PopupAct popupAct) {
        this.repository = repository;
        this.popupAct = popupAct;
    }
}
