package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * The answer of a task completed by a third party (mission/app_complete).
 */
public class MissionTransactionInformationBean {
}
