/*
 * Copies the transaction and currency options from params into the outgoing request's parameters.
 */
package app.sdk.core;

import app.sdk.util.StringUtils2;

public class TransactionParamsWriter implements ParamHandler {
    @Override
    public void handle(RequestParams2 params, RequestState state) {
        String tid = (String)params.getOption("TRANSACTION_ID");
        String cid = (String)params.getOption("CURRENCY_ID");
        // ltid is added even when the option is missing, but currency_id only when it has
        // non-whitespace text.
        state.request.addParam("ltid", tid);
        if (StringUtils2.isNotEmpty(cid)) {
            state.request.addParam("currency_id", cid);
        }
    }
}
