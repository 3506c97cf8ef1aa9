/*
 * Supplies DelegateCall handlers for notification method ids. getCall walks an if-else chain and
 * creates a new handler object on every request; the handler classes have no fields, so calls
 * share no handler state. Any id without a branch, such as 5 or 99, gets null. getAction always
 * returns null, so this provider offers calls only.
 */
package notify.handler;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

public class NotificationDelegateFactory implements DelegateProvider {
    @Override
    public DelegateCall getCall(int methodId) {
        // The first matching branch wins, so inserting a new branch earlier in the chain can
        // change which handler an existing id receives. Ids 0 and 1 both give
        // ShowNotificationHandler.
        if (methodId == 0) {
            return new ShowNotificationHandler();
        }
        else if (methodId == 1){
            return new ShowNotificationHandler();
        }
        else if (methodId == 2) {
            return new HideNotificationHandler();
        }
        else if (methodId == 3) {
            return new CreateNotificationHandler();
        }
        else if(methodId == 4){
            return new ReleaseNotificationHandler();
        }
        else if(methodId == 20){
            return new ResetNotificationHandler();
        }
        else if (methodId == 10) {
            // Ids 10 and 30 share SyncNotificationHandler.
            return new SyncNotificationHandler();
        }
        else if (methodId == 11) {
            return new ClearNotificationHandler();
        }
        else if(methodId == 12){
            return new RebuildNotificationHandler();
        }
        else if(methodId == 13){
            return new PauseNotificationHandler();
        }
        else if(methodId == 14){
            return new StopNotificationHandler();
        }
        else if(methodId == 15){
            return new StartNotificationHandler();
        }
        else if(methodId == 16){
            return new ResumeNotificationHandler();
        }
        else if (methodId == 30) {
            return new SyncNotificationHandler();
        }
        else if (methodId == 11) {
            return new ClearNotificationHandler();
        }
        else if(methodId == 12){
            return new RebuildNotificationHandler();
        }
        else if(methodId == 13){
            return new PauseNotificationHandler();
        }
        else if(methodId == 14){
            return new StopNotificationHandler();
        }
        else if(methodId == 15){
            return new StartNotificationHandler();
        }
        else if(methodId == 16){
            return new ResumeNotificationHandler();
        }
        else if(methodId == 50){
            // Ids 40, 41, 50 and 51 are the data ids: their handlers read or write
            // NotifyParamConfigManager, and only 40 and 51 reply with a result bundle.
            return new StoreLastCleanTimeHandler();
        }
        else if(methodId == 51){
            return new QueryTotalSizeHandler();
        }
        else if(methodId == 40){
            return new QueryTypeSizeHandler();
        }
        else if(methodId == 41){
            return new StoreTypeSizeHandler();
        }

        // Any id not matched above, including negative ids, falls through to null.
        return null;
    }

    @Override
    public DelegateAction getAction(int methodId) {
        return null;
    }
}
