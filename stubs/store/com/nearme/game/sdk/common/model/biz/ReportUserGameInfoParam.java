// Stand-in for the store's game-center SDK (see GameCenterSDK): one role report.
package com.nearme.game.sdk.common.model.biz;

public class ReportUserGameInfoParam {
    public final String gameId;
    public final String service;
    public final String role;
    public final String grade;

    public ReportUserGameInfoParam(String gameId, String service, String role, String grade) {
        this.gameId = gameId;
        this.service = service;
        this.role = role;
        this.grade = grade;
    }
}
