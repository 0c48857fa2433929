/*
 * Describes one match score record as plain String fields: id, event, venue and web link; two
 * named teams with flags, and optional third and fourth team names and flags; result, status and
 * man-of-the-match text; and four innings groups. Each innings group holds a batting team, total
 * score, wickets, overs and run rate. Every value, numeric-looking ones included, is a String, so
 * any arithmetic, comparison or sorting needs parsing by the caller. An innings group that is
 * never set keeps all five fields null. Accessors only read or replace one field each, with no
 * validation and no link between fields.
 */
package com.weltavia.hindinews.model.home;

/**
 * Extending BaseModel gives each match the isAdView flag, so a match list can mix ad entries with
 * real matches.
 */
public class Match extends BaseModel {
    private String manoftheMatch;
    private String matchResult;
    private String teamAShortName;
    private String teamBShortName;
    private String matchStatus;
    private String venue;
    /**
     * An id held as a String, so comparisons must use equals rather than ==.
     */
    private String matchId;
    private String event;
    /**
     * Kept as a String; nothing here checks that it is a well-formed URL or non-empty.
     */
    private String web_url;
    /**
     * Flags for teams A and B are Strings stored as given; the class never interprets or loads
     * them.
     */
    private String teamAFlag;
    private String teamBFlag;

    /**
     * Returns thirdTeamFlag, which is declared further down. Java resolves fields regardless of
     * their order, and the value is null until set.
     */
    public String getThirdTeamFlag() {
        return thirdTeamFlag;
    }

    public void setThirdTeamFlag(String thirdTeamFlag) {
        this.thirdTeamFlag = thirdTeamFlag;
    }

    public String getFourthTeamFlag() {
        return fourthTeamFlag;
    }

    public void setFourthTeamFlag(String fourthTeamFlag) {
        this.fourthTeamFlag = fourthTeamFlag;
    }

    /**
     * Third and fourth team flags pair with the third and fourth team short names; nothing
     * requires them to be set together.
     */
    private String thirdTeamFlag;
    private String fourthTeamFlag;

    /**
     * The first two innings groups name their team field firstingBatTeam and secingBatTeam, while
     * the last two use thirdInningBatTeam and fourthInningBatTeam. Accessor names follow each
     * field exactly, so search by the exact spelling.
     */
    private String firstingBatTeam;
    /**
     * Score, wickets, overs and run rate are Strings, so each value is kept exactly as received
     * and never rounded, converted or checked against the others.
     */
    private String firstInningTotalScore;
    private String firstInningTotalWickets;
    private String firstInningOvers;
    private String firstInningRunRate;

    /**
     * Second innings group, with the same five fields as the first; its team field is
     * secingBatTeam.
     */
    private String secingBatTeam;
    private String secInningTotalScore;
    private String secInningTotalWickets;
    private String secInningOvers;
    private String secInningRunRate;

    /**
     * Third innings group; setting it does not require the first two groups to be set.
     */
    private String thirdInningBatTeam;
    private String thirdInningTotalScore;
    private String thirdInningTotalWickets;
    private String thirdInningOvers;
    private String thirdInningRunRate;

    /**
     * Fourth innings group, independent like the others; nothing caps how many groups a match may
     * fill.
     */
    private String fourthInningBatTeam;
    private String fourthInningTotalScore;
    private String fourthInningTotalWickets;
    private String fourthInningOvers;
    private String fourthInningRunRate;

    /**
     * Third and fourth team short names are not tied to thirdInningBatTeam or fourthInningBatTeam;
     * each is a separate field.
     */
    private String thirdTeamShortName;
    private String fourthTeamShortName;

    public String getThirdTeamShortName() {
        return thirdTeamShortName;
    }

    public void setThirdTeamShortName(String thirdTeamShortName) {
        this.thirdTeamShortName = thirdTeamShortName;
    }

    public String getFourthTeamShortName() {
        return fourthTeamShortName;
    }

    public void setFourthTeamShortName(String fourthTeamShortName) {
        this.fourthTeamShortName = fourthTeamShortName;
    }

    /**
     * Returns firstingBatTeam as stored; null until setFirstingBatTeam is called.
     */
    public String getFirstingBatTeam() {
        return firstingBatTeam;
    }

    public void setFirstingBatTeam(String firstingBatTeam) {
        this.firstingBatTeam = firstingBatTeam;
    }

    public String getFirstInningTotalScore() {
        return firstInningTotalScore;
    }

    public void setFirstInningTotalScore(String firstInningTotalScore) {
        this.firstInningTotalScore = firstInningTotalScore;
    }

    public String getFirstInningTotalWickets() {
        return firstInningTotalWickets;
    }

    public void setFirstInningTotalWickets(String firstInningTotalWickets) {
        this.firstInningTotalWickets = firstInningTotalWickets;
    }

    public String getFirstInningOvers() {
        return firstInningOvers;
    }

    public void setFirstInningOvers(String firstInningOvers) {
        this.firstInningOvers = firstInningOvers;
    }

    public String getFirstInningRunRate() {
        return firstInningRunRate;
    }

    public void setFirstInningRunRate(String firstInningRunRate) {
        this.firstInningRunRate = firstInningRunRate;
    }

    /**
     * Returns secingBatTeam as stored; this is the batting team of the second group, under its
     * exact field spelling.
     */
    public String getSecingBatTeam() {
        return secingBatTeam;
    }

    public void setSecingBatTeam(String secingBatTeam) {
        this.secingBatTeam = secingBatTeam;
    }

    public String getSecInningTotalScore() {
        return secInningTotalScore;
    }

    public void setSecInningTotalScore(String secInningTotalScore) {
        this.secInningTotalScore = secInningTotalScore;
    }

    public String getSecInningTotalWickets() {
        return secInningTotalWickets;
    }

    public void setSecInningTotalWickets(String secInningTotalWickets) {
        this.secInningTotalWickets = secInningTotalWickets;
    }

    public String getSecInningOvers() {
        return secInningOvers;
    }

    public void setSecInningOvers(String secInningOvers) {
        this.secInningOvers = secInningOvers;
    }

    public String getSecInningRunRate() {
        return secInningRunRate;
    }

    public void setSecInningRunRate(String secInningRunRate) {
        this.secInningRunRate = secInningRunRate;
    }

    public String getThirdInningBatTeam() {
        return thirdInningBatTeam;
    }

    public void setThirdInningBatTeam(String thirdInningBatTeam) {
        this.thirdInningBatTeam = thirdInningBatTeam;
    }

    public String getThirdInningTotalScore() {
        return thirdInningTotalScore;
    }

    public void setThirdInningTotalScore(String thirdInningTotalScore) {
        this.thirdInningTotalScore = thirdInningTotalScore;
    }

    public String getThirdInningTotalWickets() {
        return thirdInningTotalWickets;
    }

    public void setThirdInningTotalWickets(String thirdInningTotalWickets) {
        this.thirdInningTotalWickets = thirdInningTotalWickets;
    }

    public String getThirdInningOvers() {
        return thirdInningOvers;
    }

    public void setThirdInningOvers(String thirdInningOvers) {
        this.thirdInningOvers = thirdInningOvers;
    }

    public String getThirdInningRunRate() {
        return thirdInningRunRate;
    }

    public void setThirdInningRunRate(String thirdInningRunRate) {
        this.thirdInningRunRate = thirdInningRunRate;
    }

    public String getFourthInningBatTeam() {
        return fourthInningBatTeam;
    }

    public void setFourthInningBatTeam(String fourthInningBatTeam) {
        this.fourthInningBatTeam = fourthInningBatTeam;
    }

    public String getFourthInningTotalScore() {
        return fourthInningTotalScore;
    }

    public void setFourthInningTotalScore(String fourthInningTotalScore) {
        this.fourthInningTotalScore = fourthInningTotalScore;
    }

    public String getFourthInningTotalWickets() {
        return fourthInningTotalWickets;
    }

    public void setFourthInningTotalWickets(String fourthInningTotalWickets) {
        this.fourthInningTotalWickets = fourthInningTotalWickets;
    }

    public String getFourthInningOvers() {
        return fourthInningOvers;
    }

    public void setFourthInningOvers(String fourthInningOvers) {
        this.fourthInningOvers = fourthInningOvers;
    }

    public String getFourthInningRunRate() {
        return fourthInningRunRate;
    }

    public void setFourthInningRunRate(String fourthInningRunRate) {
        this.fourthInningRunRate = fourthInningRunRate;
    }

    /**
     * The field and accessors keep the spelling manoftheMatch; there is no differently cased
     * alias.
     */
    public String getManoftheMatch() {
        return manoftheMatch;
    }

    public void setManoftheMatch(String manoftheMatch) {
        this.manoftheMatch = manoftheMatch;
    }

    /**
     * Free-form result text, separate from matchStatus; neither is derived from the innings
     * figures.
     */
    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public String getTeamAShortName() {
        return teamAShortName;
    }

    public void setTeamAShortName(String teamAShortName) {
        this.teamAShortName = teamAShortName;
    }

    public String getTeamBShortName() {
        return teamBShortName;
    }

    public void setTeamBShortName(String teamBShortName) {
        this.teamBShortName = teamBShortName;
    }

    /**
     * Free-form String; the class defines no set of allowed status values, and no field changes
     * when it does.
     */
    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Accessor names keep the underscore of web_url, unlike the camel-case names elsewhere in this
     * class.
     */
    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getTeamAFlag() {
        return teamAFlag;
    }

    public void setTeamAFlag(String teamAFlag) {
        this.teamAFlag = teamAFlag;
    }

    public String getTeamBFlag() {
        return teamBFlag;
    }

    public void setTeamBFlag(String teamBFlag) {
        this.teamBFlag = teamBFlag;
    }
}
