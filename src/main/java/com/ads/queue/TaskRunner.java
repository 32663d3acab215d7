/*
 * Starts an ad load at most once per TaskKey by checking, then recording, the key in the shared
 * AdKeyRegistry set.
 */
package com.ads.queue;

import com.ads.Validator;
import com.d.base.AdLoader;
import com.d.cache.AdKeyRegistry;
import com.my.www.calculator.Strings;

public final class TaskRunner {

    public static final TaskRunner INSTANCE = new TaskRunner();

    private TaskRunner() {

    }

    public final void run(int index, TaskKey taskKey) {
        if (!AdKeyRegistry.companion.getInstance().getKeys().contains(taskKey)) {
            /* 按级别和类型创建广告加载器 */
            AdLoader mChannelAdv =  TaskFactory.INSTANCE.createTask(index, taskKey);
            if (null != mChannelAdv) {
                mChannelAdv.setEnabled(false);
                mChannelAdv.load();
                // The key is recorded only after a loader was built and loaded, so a null from the
                // factory leaves it unregistered and a later run retries.
                AdKeyRegistry.companion.getInstance().getKeys().add(taskKey);
                Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode(""));
            }
        }
    }
}
