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

     AppInfoConfig(InitProvider initprovider, Application application, String s, String s1, int i)
    {
        super(application, s, s1, i);
        provider = initprovider;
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
        // Falls back to the built-in template when the config file is missing or holds no host.
        String s = null;
        ByteBuffer bytebuffer = ConfigFileLoader.load(ContextHolder.getContext(), "c_f.p2");
        if(bytebuffer != null)
        {
            s = HostConfigParser.parse(bytebuffer).getHost();
        }
        if(TextUtils.isEmpty(s))
        {
            s = "c%d.appvendor.example";
        }
        if(s.contains("%d"))
        {
            return String.format(s, new Object[] {
                Long.valueOf(1L + SystemClock.elapsedRealtime() % 2L)
            });
        } else
        {
            return s;
        }
    }
}
