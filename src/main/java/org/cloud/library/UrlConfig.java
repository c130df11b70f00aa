/*
 * Server addresses an app gives the library; CloudClient fetches each changed config from
 * getFetchUrl.
 */
package org.cloud.library;

public abstract class UrlConfig {
    public abstract String getActiveUrl();

    public abstract String getFetchUrl();
}
