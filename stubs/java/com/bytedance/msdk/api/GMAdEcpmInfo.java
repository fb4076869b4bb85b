// Stand-in for the GroMore ad SDK's ecpm info (com.bytedance.msdk.api.GMAdEcpmInfo); the stand-in
// never loads an ad, so none is ever made.
package com.bytedance.msdk.api;

public interface GMAdEcpmInfo {
    String getAdNetworkRitId();

    String getAdnName();

    String getPreEcpm();
}
