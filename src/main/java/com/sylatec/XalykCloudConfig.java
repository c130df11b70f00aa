/*
 * Gives the cloud library fixed activation and fetch endpoints; InitProvider.initCloudLibrary
 * passes an instance to CloudLibrary.init.
 */
package com.sylatec;

   class XalykCloudConfig extends org.cloud.library.UrlConfig {
    final InitProvider provider;

    XalykCloudConfig(InitProvider provider)
    {
        this.provider = provider;
    }

    @Override
    public String getActiveUrl()
    {
        return "https://xalyk-api.appvendor.example/v6/c/u";
    }

    @Override
    public String getFetchUrl()
    {
        return "https://xalyk-api.appvendor.example/v6/f/u";
    }
}
