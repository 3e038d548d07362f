package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.database.LocalProvider;

import app.model.PopupAct;

public final class PopupActSaveAction implements oc.Runnable {
    public final ActDataRepository repository;
    public final PopupAct popupAct;

    @Override
    public final void run() {
        ActDataRepository repository = this.repository;
        PopupAct act = this.popupAct;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(act, "$popupAct");
        LocalProvider localProvider = repository.coreStore.local;
        // Arguments are positional and must follow the PopupActEntity constructor order. The two
        // lists pass through the same conversion.
        qa.PopupActEntity entity = new qa.PopupActEntity(
                act.id, act.type, act.title, act.description, act.image, act.link,
                act.startTime, act.endTime, act.displayCount, kotlin.collections.j_2.O(act.userGroups),
                kotlin.collections.j_2.O(act.platforms), act.priority
        );
        // Runs on whichever thread calls run, so the caller must pick one where database access is
        // allowed.
        localProvider.dataSource.database.popupActDao().insert(entity);
    }

    public PopupActSaveAction(ActDataRepository repository, PopupAct popupAct) {
        this.repository = repository;
        this.popupAct = popupAct;
    }
}
