/*
 * Holds an e-card response: an int success flag, an Args object carrying the total loyalty points
 * as a long, and a result list of EcardModel entries.
 */
package com.obnoto.paybox.model.ecard;

import java.util.List;

public class EcardData {
    private int success;
    private Args args;
    private List<EcardModel> result;

    public int getSuccess() {
        return success;
    }

    public Args getArgs() {
        return args;
    }

    public List<EcardModel> getResult() {
        return result;
    }

    public static class Args {
        private long totalLoyaltyPoints;

        public long getTotalLoyaltyPoints() {
            return totalLoyaltyPoints;
        }
    }
}
