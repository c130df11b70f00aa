/*
 * Supplies the statistics SDK with the app name and version, credentials from CloudConfig, an
 * EventSender callback and a host name. InitProvider builds it and passes it to
 * StatisticsSdk.init. getHost reads the bundled config file on every call, falls back to a
 * built-in template when that yields no host, and then fills in any %d placeholder.
 */
package com.sylatec;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import java.nio.ByteBuffer;

import unnamed.ConfigExtras;
import unnamed.EventCallback;
import unnamed.ConfigFileLoader;
import unnamed.CloudConfig;
import unnamed.ContextHolder;

 class AppInfoConfig extends ConfigExtras{
    final InitProvider provider;

     AppInfoConfig(InitProvider provider, Application application, String appName, String versionName, int versionCode)
    {
        super(application, appName, versionName, versionCode);
        this.provider = provider;
    }

    @Override
    public String getAppId()
    {
        return CloudConfig.getAppId();
    }

    @Override
    public String getSecret()
    {
        return CloudConfig.getSecret();
    }

    @Override
    protected EventCallback getEventCallback()
    {
        return new EventSender(this);
    }

    // a host template from the bundled config file, "%d" replaced by 1 or 2
    @Override
    protected String getHost()
    {
        String host = null;
        ByteBuffer bytebuffer = ConfigFileLoader.load(ContextHolder.getContext(), "c_f.p2");
        if(bytebuffer != null)
        {
            host = HostConfigParser.parse(bytebuffer).getHost();
        }
        if(TextUtils.isEmpty(host))
        {
            host = "c%d.appvendor.example";
        }
        if(host.contains("%d"))
        {
            // Example: an uptime of 12345 ms gives 12345 % 2 = 1, so %d becomes 2, while an even
            // uptime gives 1.
            return String.format(host, 1L + SystemClock.elapsedRealtime() % 2L);
        } else
        {
            return host;
        }
    }
}
