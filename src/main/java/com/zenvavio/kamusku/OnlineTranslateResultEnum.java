/*
 * Names the outcomes an online translation attempt can report.
 */
package com.zenvavio.kamusku;

public enum OnlineTranslateResultEnum {
	SUCCESS,
  CONNECTION_FAILED,
  TOO_LONG,
  NEED_UPDATE,
  INVALID_APK,
  UNAVAILABLE
}
