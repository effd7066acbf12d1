/*
 * Session over the database that owns one MessageBeanDao and registers it for MessageBean, so
 * generic session calls on that entity are routed to this DAO.
 */
package com.jh.frame.mvp.model.greendao;

import com.jh.frame.mvp.model.bean.MessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final MessageBeanDao messageBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Clones the shared config so each session gets its own identity scope.
        // MessageBeanDao.class must be in the map, which DaoMaster's constructor ensures;
        // otherwise this line throws.
        DaoConfig messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        registerDao(MessageBean.class, messageBeanDao);
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }
}
