/*
 * Declares the three term POST endpoints for Retrofit; each takes a GeneralSignBody and returns an
 * Observable of its response.
 */
package term.api;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TermService {

	@POST("term/brief_term")
	Observable<BriefTermResponse> briefTerm(@Body GeneralSignBody body);

	/**
	 * The reply is typed EmptyResultResponse, so callers get no term data back.
	 */
	@POST("term/read_term")
	Observable<EmptyResultResponse> readTerm(@Body GeneralSignBody body);

	@POST("term/my_read_term")
	Observable<MyReadTermResponse> myReadTerm(@Body GeneralSignBody body);
}
