/*
 * Collects values for several unrelated objects in five untyped slots, valueA to valueE, and one
 * build method casts the slots into the target's constructor. What each slot means depends on the
 * build method called. The constructor's type argument preloads defaults for two kinds of builder.
 * A slot holding the wrong type throws ClassCastException at build time. Three build methods first
 * check their required slots and throw IllegalStateException naming the missing ones.
 */
package co.sytalia.windylite;

import android.accounts.Account;
import android.content.Context;

import com.google.firebase.installations.remote.InstallationResponse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.AccountRequest;
import collection.ScopeSet;
import app.layout.util.CommonUtils;
import config.ConfigOptions;
import crash.ExceptionDetails;
import crash.ExceptionInfo;
import crash.ExecutionInfo;
import crash.ExitInfo;
import crash.FrameInfo;
import crash.SignalInfo;
import installations.InstallationResult;
import installations.InstallationToken;
import routing.RoutePolicy;
import signin.SignInConfig;

public final class ValueBuilder {

    public Object valueA;
    public Object valueB;
    public Object valueC;
    public Object valueD;
    public Object valueE;

    /**
     * Type 3 puts SignInConfig.DEFAULT in valueE, the slot buildAccountRequest casts to
     * SignInConfig. Type 8 fills valueB, valueD and valueE with a RoutePolicy default, an empty
     * HashMap and an empty ArrayList, matching buildImageLoader's casts. Any other type leaves
     * every slot null.
     */
    public ValueBuilder(int type) {
        switch (type) {
            case 3:
                this.valueE = SignInConfig.DEFAULT;
                break;

            case 8:
                this.valueB = RoutePolicy.DEFAULT;
                this.valueD = new HashMap();
                this.valueE = new ArrayList();
                break;
        }
    }

    /**
     * No checks here: any slot left null passes into InstallationResult as null.
     */
    public final InstallationResult buildInstallation() {
        return new InstallationResult((String) valueA, (String) valueB, (String) valueC, (InstallationToken) valueD, (InstallationResponse.ResponseCode) valueE);
    }

    public final ExecutionInfo buildBinaries() {
        String str = "";
        // Only signal (valueD) and binaries (valueE) are required. With both missing, the message
        // is "Missing required properties: signal binaries".
        if (valueD == null) {
            str = str + " signal";
        }
        if (valueE == null) {
            str = str + " binaries";
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }

        return new ExecutionInfo((List) valueA, (ExceptionInfo) valueB, (ExitInfo) valueC, (SignalInfo) valueD, (List) valueE);
    }

    public final ExceptionDetails buildStackFrames() {
        String str = "";
        // Plain assignment is enough because this is the first check. Type, frames and
        // overflowCount (valueA, valueC, valueE) are required; valueB and valueD may stay null.
        if (valueA == null) {
            str = " type";
        }
        if (valueC == null) {
            str = str + " frames";
        }
        if (valueE == null) {
            str = CommonUtils.concat(str, " overflowCount");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }

        return new ExceptionDetails((String) valueA, (String) valueB, (List) valueC, (ExceptionInfo) valueD, (Integer) valueE);
    }

    public final FrameInfo buildStackFrame() {
        String str = "";
        // pc, symbol, offset and importance are required; only valueC, the third argument, may
        // stay null.
        if (valueA == null) {
            str = " pc";
        }
        if (valueB == null) {
            str = str + " symbol";
        }
        if (valueD == null) {
            str = CommonUtils.concat(str, " offset");
        }
        if (valueE == null) {
            str = CommonUtils.concat(str, " importance");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }

        return new FrameInfo((Long) valueA, (String) valueB, (String) valueC, (Long) valueD, (Integer) valueE);
    }

    public final AccountRequest buildAccountRequest() {
        // The third argument is always null, so this builder never sets that part of an
        // AccountRequest.
        return new AccountRequest((Account) valueA, (ScopeSet) valueB, null, (String) valueC, (String) valueD, (SignInConfig) valueE);
    }

    public final ConfigOptions buildImageLoader(Context context) {
        return new ConfigOptions(context, (String) valueA, (RoutePolicy) valueB, (InputStream) valueC, (Map) valueD, (List) valueE);
    }
}
