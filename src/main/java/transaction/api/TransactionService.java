/*
 * Declares the transaction detail and history POST endpoints for Retrofit, each sending a
 * GeneralSignBody and returning an Observable of its typed response.
 */
package transaction.api;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailResponse;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransactionService {

    @POST("transaction/transaction_detail")
    Observable<TransactionDetailResponse> transactionDetail(@Body GeneralSignBody body);

    @POST("transaction/transaction_history")
    Observable<TransactionHistoryResponse> transactionHistory(@Body GeneralSignBody body);
}
