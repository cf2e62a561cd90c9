// Stand-in for the JPush client (cn.jiguang.sdk:jpush), which Maven Central does not serve: the
// service the SDK runs its connection in. There is no JPush connection here, so it offers no binder.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
