// Stand-in for the AppsFlyer attribution SDK: a deep-link lookup's result.
package com.appsflyer.deeplink;

public class DeepLinkResult {
}
