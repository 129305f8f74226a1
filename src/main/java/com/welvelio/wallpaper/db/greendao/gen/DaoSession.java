/*
 * Gives one unit of work over the database its own three DAOs, built once in the constructor and
 * returned unchanged by the getters for the session's life. Besides the typed getters, each DAO is
 * registered under its entity class, so AbstractDaoSession's generic calls that take an entity can
 * find the DAO that stores it.
 */
package com.welvelio.wallpaper.db.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.welvelio.wallpaper.download.bean.Progress;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;

/**
 * One session over wallpaper.db: holds one DAO per entity, each with its own copy of the master's
 * DaoConfig and identity scope.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig intruderEntityDaoConfig;
    private final DaoConfig likeWallpaperBeanDaoConfig;
    private final DaoConfig progressDaoConfig;

    private final IntruderEntityDao intruderEntityDao;
    private final LikeWallpaperBeanDao likeWallpaperBeanDao;
    private final ProgressDao progressDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Without the clone, initIdentityScope would set the scope on the master's shared config,
        // so every session built from that master would share one identity cache.
        intruderEntityDaoConfig = daoConfigMap.get(IntruderEntityDao.class).clone();
        intruderEntityDaoConfig.initIdentityScope(type);

        likeWallpaperBeanDaoConfig = daoConfigMap.get(LikeWallpaperBeanDao.class).clone();
        likeWallpaperBeanDaoConfig.initIdentityScope(type);

        progressDaoConfig = daoConfigMap.get(ProgressDao.class).clone();
        progressDaoConfig.initIdentityScope(type);

        intruderEntityDao = new IntruderEntityDao(intruderEntityDaoConfig, this);
        likeWallpaperBeanDao = new LikeWallpaperBeanDao(likeWallpaperBeanDaoConfig, this);
        progressDao = new ProgressDao(progressDaoConfig, this);

        // The key is the entity class, so passing an IntruderEntity, LikeWallpaperBean or Progress
        // to a generic session call picks the matching DAO; an entity of any other class has no
        // DAO here.
        registerDao(IntruderEntity.class, intruderEntityDao);
        registerDao(LikeWallpaperBean.class, likeWallpaperBeanDao);
        registerDao(Progress.class, progressDao);
    }

    public IntruderEntityDao getIntruderEntityDao() {
        return intruderEntityDao;
    }

    public LikeWallpaperBeanDao getLikeWallpaperBeanDao() {
        return likeWallpaperBeanDao;
    }

    public ProgressDao getProgressDao() {
        return progressDao;
    }

}
