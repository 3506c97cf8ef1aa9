/*
 * Maps delegate call codes 0 to 3 to the clear-package, package-notify, permission-check and
 * cloud-display handlers, with a new handler on each call.
 */
package app.task;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

/**
 * Task的任务工厂
 */
public class TaskHandlerFactory implements DelegateProvider {

    @Override
    public DelegateAction getAction(int code) {
        // This provider has no actions, so every code gives null.
        return null;
    }

    @Override
    public DelegateCall getCall(int code) {
        switch (code) {
            case 0: {
                return new ClearPackageHandler();
            }
            case 1 : {
                return new PackageNotifyHandler();
            }
            case 2:{
                return new PermissionCheckHandler();
            }
            case 3:{
                return new CloudDisplayHandler();
            }
        }
        // Any code other than 0 to 3 gives null.
        return null;
    }
}
