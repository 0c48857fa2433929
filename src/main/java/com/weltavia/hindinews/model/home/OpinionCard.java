/*
 * Holds a single record built from plain fields: a question, a list of Answers entries, and many
 * settings and identifiers kept as strings. The only behaviour is get and set pairs, so each value
 * stays null until its setter runs and nothing checks or converts what is stored. Yes/no style
 * settings such as randomiseAnswers, multipleChoice, closePoll and makePublic are text, not
 * booleans, so callers must compare strings to read them. Anything inherited from BaseModel sits
 * alongside these fields and is not touched here.
 */
package com.weltavia.hindinews.model.home;

import java.util.ArrayList;

/**
 * Adds its own fields on top of BaseModel; none of the methods here read or change inherited
 * state.
 */
public class OpinionCard extends BaseModel {

    private String otherAnswer;
    private String language;
    private String languageID;
    private String folderID;
    private String owner;
    private String mediaType;
    /**
     * Kept as a String, so code reading it must decide which text means on or off; a null here is
     * distinct from any string value.
     */
    private String randomiseAnswers;
    private String multipleChoice;
    private String comments;
    private String sharing;
    private String mediaCode;
    private String resultsType;
    /**
     * Stored as raw text with no parsing, so any date comparison has to parse it first and handle
     * null or malformed text itself.
     */
    private String closeDate;
    private String closePoll;
    private String makePublic;
    /**
     * Set separately from the answers list below, so nothing here keeps the two in step; changing
     * one does not update the other.
     */
    private String choices;
    private String keyword;
    private String question;
    private String id;
    private String blockRepeatVotersType;
    private String parentID;
    private String blockExpiration;
    private String packID;
    private String styleID;
    /**
     * Null until setAnswers is called, so callers must check for null before iterating.
     */
    private ArrayList<Answers> answers;

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }


    public ArrayList<Answers> getAnswers() {
        return answers;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list, or to the one
     * returned by getAnswers, show up in this object.
     */
    public void setAnswers(ArrayList<Answers> answers) {
        this.answers = answers;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getRandomiseAnswers() {
        return randomiseAnswers;
    }

    public void setRandomiseAnswers(String randomiseAnswers) {
        this.randomiseAnswers = randomiseAnswers;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(String multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getSharing() {
        return sharing;
    }

    public void setSharing(String sharing) {
        this.sharing = sharing;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public String getResultsType() {
        return resultsType;
    }

    public void setResultsType(String resultsType) {
        this.resultsType = resultsType;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public String getClosePoll() {
        return closePoll;
    }

    public void setClosePoll(String closePoll) {
        this.closePoll = closePoll;
    }

    public String getMakePublic() {
        return makePublic;
    }

    public void setMakePublic(String makePublic) {
        this.makePublic = makePublic;
    }

    public String getChoices() {
        return choices;
    }

    public void setChoices(String choices) {
        this.choices = choices;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlockRepeatVotersType() {
        return blockRepeatVotersType;
    }

    public void setBlockRepeatVotersType(String blockRepeatVotersType) {
        this.blockRepeatVotersType = blockRepeatVotersType;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getBlockExpiration() {
        return blockExpiration;
    }

    public void setBlockExpiration(String blockExpiration) {
        this.blockExpiration = blockExpiration;
    }

    public String getPackID() {
        return packID;
    }

    public void setPackID(String packID) {
        this.packID = packID;
    }

    public String getStyleID() {
        return styleID;
    }

    public void setStyleID(String styleID) {
        this.styleID = styleID;
    }


}
