/*
 * Exposes the term endpoints through a lazily created singleton configured from TermConfig. Each
 * method turns its body into the GeneralSignBody that TermService needs via encrypt, then passes
 * the Observable and the RequestObserver to toSubscribe.
 */
package term.api;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;

import net.rentarex.RequestObserver;

import term.config.TermConfig;

public class TermApi extends Base_API {
	private static volatile TermApi instance = null;
	private TermService service;

	/**
	 * Double-checked locking on the volatile field keeps concurrent first calls from creating two
	 * instances.
	 */
	public static TermApi getInstance() {
		if (instance == null) {
			synchronized (TermApi.class) {
				if (instance == null) {
					instance = new TermApi();
				}
			}
		}
		return instance;
	}

	/**
	 * TermService is built only if TermConfig.init or setServerUrl supplied a non-empty URL before
	 * the first getInstance.
	 */
	private TermApi() {
		if (!TextUtils.isEmpty(getServerUrl())) {
			service = retrofitBuilder().build().create(TermService.class);
		}
	}

	public void briefTerm(BriefTermBody generalBody, RequestObserver observer) {
		toSubscribe(service.briefTerm(encrypt(generalBody)), observer);
	}

	public void myReadTerm(MyReadTermBody generalBody, RequestObserver observer) {
		toSubscribe(service.myReadTerm(encrypt(generalBody)), observer);
	}

	public void readTerm(ReadTermBody generalBody, RequestObserver observer) {
		toSubscribe(service.readTerm(encrypt(generalBody)), observer);
	}

	@Override
	protected Context getContext() {
		return TermConfig.getContext();
	}

	@Override
	protected String getServerUrl() {
		return TermConfig.getServerUrl();
	}

	@Override
	protected void handleResponseCode(String statusCode, String message) {
		if (TermConfig.getSpecialRcListener() != null)
			TermConfig.getSpecialRcListener().onHandleSpecialRC(statusCode, message);
	}

	@Override
	protected boolean isDebug() {
		return TermConfig.isDebugMode();
	}

	@Override
	protected String getNetworkReflectClassName() {
		return TermConfig.getReflectClassName();
	}

	@Override
	public void resetInstance() {
		// Use together with TermConfig.setServerUrl: the next getInstance rebuilds the service,
		// which otherwise stays as the constructor built it.
		instance = null;
	}

}
