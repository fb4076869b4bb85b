/*
 * Subclass of c0.b_2 that fixes three of its hooks to constant results. In e, it adds one extra
 * "ap_req" parameter, built as JSON from the request's bizContext, before deferring to the parent.
 */
package e0;

import android.content.Context;

import java.util.HashMap;

import k0.j_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 extends c0.b_2 {
    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final String j() {
        return "5.0.0";
    }

    @Override
    public final JSONObject g() throws JSONException {
        return c0.b_2.h("sdkConfig", "obtain");
    }

    @Override
    public final String e(i0.a_2 bizContext, HashMap<String, String> baseParams, HashMap<String, String> params) throws JSONException {
        String apdidToken;
        String apdidInfo;
        Context context;
        // Extra entries are collected apart from params, and ap_req is put only after the JSON is
        // complete. If any step throws, nothing is added and params reaches the parent unchanged.
        HashMap apParams = new HashMap();
        try {
            i0.b_2 session = k0.a_2.a();
            JSONObject jsonObject = new JSONObject();
            if (bizContext != null) {
                context = bizContext.c;
            } else {
                context = null;
            }
            // Fall back to the application context when the request carries none
            if (context == null) {
                // The cast and call run inside the try, so a failure here is caught below like the
                // other steps.
                context = ((Context) i0.b_2.l().a).getApplicationContext();
            }
            apdidToken = j_2.c(bizContext, context);
            apdidInfo = l0.b_2.b(bizContext, context);
            jsonObject.put("ap_q", session != null ? session.g() : "");
            jsonObject.put("ap_link_token", bizContext != null ? bizContext.d : "");
            jsonObject.put("u_pd", String.valueOf(j_2.t()));
            jsonObject.put("u_lk", String.valueOf(j_2.p(j_2.l())));
            // With no bizContext, "_" is stored instead.
            jsonObject.put("u_pi", String.valueOf(bizContext != null ? bizContext.f : "_"));
            jsonObject.put("u_fu", apdidToken);
            jsonObject.put("u_oi", apdidInfo);
            apParams.put("ap_req", jsonObject.toString());
            // The string passed is ap_q joined to apdidToken with "|". With no session and token
            // T, it is "|T".
            t.a_2.c(bizContext, "biz", "ap_q", (session != null ? session.g() : "") + "|" + apdidToken);
        } catch (Exception e) {
            t.a_2.d(bizContext, "biz", "APMEx1", e);
        }
        // The caller's map is changed in place, and an existing "ap_req" key is overwritten.
        params.putAll(apParams);
        h.b_2.e("mspl", "cf " + params);
        return super.e(bizContext, baseParams, params);
    }
}
