package org.pelsatra.rss.data;

import I1.o_2;
import app.dao.ClearDaoOperation;
import app.dao.DatabaseQueryFunction;
import app.dao.InsertDaoOperation;
import app.dao.SelectDaoOperation;
import model.room.ServiceFavorite;
import q0.a_2;

/**
 * Room-style DAO for ServiceFavorite rows. Every method hands its work to a_2.A with the shared
 * database and the caller's continuation.
 */
public final class ContentDao2 implements ContentDatabase.ServiceFavoriteDao {
    public final o_2 database;

    public final HelperDao helperDao;

    public final ContentDatabase.Converters converters = new ContentDatabase.Converters();

    public final ContentDatabase.ExploreGsonHolder queryHelper = new ContentDatabase.ExploreGsonHolder();

    public ContentDao2(ContentDatabase contentDatabase) {
        this.database = contentDatabase;
        this.helperDao = new HelperDao(this);
    }

    /**
     * Reads pass (true, false) to a_2.A and writes pass (false, true). Keep that pairing when
     * adding a method.
     */
    @Override
    public final Object countByChannelAndService(String str, String str2, Continuation1 continuation1) {
        return a_2.A(continuation1, this.database, new DatabaseQueryFunction(str, str2), true, false);
    }

    @Override
    public final Object delete(ServiceFavorite serviceFavorite, D3.e_2<? super z3.m_2> continuation2) {
        return ContentDatabase.ServiceFavoriteDao.ServiceFavoriteDaoDefaults.insertServiceFavoriteWithCheck(this, serviceFavorite, continuation2);
    }

    @Override
    public final Object getAllByChannel(Continuation0 continuation0) {
        return a_2.A(continuation0, this.database, new SelectDaoOperation(this, 2), true, false);
    }

    @Override
    public final Object insert(ServiceFavorite serviceFavorite, Continuation1 continuation1) {
        // Throws NullPointerException on a null favorite before any work is queued.
        serviceFavorite.getClass();
        return a_2.A(continuation1, this.database, new InsertDaoOperation(this, serviceFavorite, 3), false, true);
    }

    @Override
    public final Object clear(D3.e_2<? super z3.m_2> continuation) {
        ClearDaoOperation operation = new ClearDaoOperation(3);
        return a_2.A(continuation, this.database, operation, false, true);
    }

}
