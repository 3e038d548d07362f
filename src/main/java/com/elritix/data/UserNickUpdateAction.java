/*
 * An RxJava Action that, when run, writes the given nick into the stored user token and saves it
 * back through the user DAO.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.database.LocalProvider;

public final class UserNickUpdateAction implements io.reactivex.functions.Action {
    public final UserDataRepository repository;
    public final String nick;

    @Override
    public final void run() {
        UserDataRepository repository = this.repository;
        String nick = this.nick;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // A null nick is rejected here, before the database is touched.
        Intrinsics.checkNotNullParameter(nick, "$nick");
        LocalProvider localProvider = repository.getDataProvider().getLocal();
        app.bookdata.UserDao userDao = localProvider.getDatabase().userDao();
        entity.UserToken userToken = userDao.getToken();
        // With no stored token nothing is written, and the action still completes without error.
        if (userToken != null) {
            userToken.nick = nick;
            userDao.update(userToken);
        }
    }

    public UserNickUpdateAction(UserDataRepository repository, String nick) {
        this.repository = repository;
        this.nick = nick;
    }
}
