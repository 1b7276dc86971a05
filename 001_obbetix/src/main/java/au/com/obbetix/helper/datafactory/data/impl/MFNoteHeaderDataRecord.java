/*
 * Describes the layout of an MFNotes file as a SolrJ bean. For the lexicon, language, notes and
 * actions blocks it keeps a count, a start and a length, and for locations a count, a start and an
 * end, plus an encrypted flag. All values are primitives, so a field missing from a document stays
 * 0 or false. Some fields have no getter here: the lexicon and action counts and the language,
 * notes and action data starts.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Header of an MFNotes file: counts, offsets and lengths of its data blocks.
 */
public class MFNoteHeaderDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * long rather than int, so counts and offsets above Integer.MAX_VALUE (2147483647) still fit.
	 */
	@Field("NumberOfLexicons")
	private long numberOfLexicons;

	@Field("LexiconStart")
	private long lexiconStart;

	@Field("LexiconLength")
	private long lexiconLength;

	@Field("NumberOfLanguages")
	private long numberOfLanguages;

	@Field("LanguageDataStart")
	private long languageDataStart;

	@Field("LanguageDataLength")
	private long languageDataLength;

	@Field("NumberOfNotes")
	private long numberOfNotes;

	@Field("NotesDataStart")
	private long notesDataStart;

	@Field("NotesDataLength")
	private long notesDataLength;

	@Field("NumberOfActions")
	private long numberOfActions;

	@Field("ActionsDataStart")
	private long actionsDataStart;

	@Field("ActionsDataLength")
	private long actionsDataLength;

	/**
	 * Primitive boolean, so a header read without Encrypted reports false, the same as an
	 * explicitly unencrypted file.
	 */
	@Field("Encrypted")
	private boolean encrypted;

	@Field("NumberOfLocations")
	private long numberOfLocations;

	@Field("LocationDataStart")
	private long locationDataStart;

	/**
	 * Unlike the other blocks, the location block is given by a start and an end rather than a
	 * start and a length, so code that sizes it must not treat this value as a length.
	 */
	@Field("LocationDataEnd")
	private long locationDataEnd;

	/**
	 * SolrJ instantiates the bean through this no-argument constructor.
	 */
	public MFNoteHeaderDataRecord() {
	}

	public void setNumberOfLexicons(long numberOfLexicons) {
		this.numberOfLexicons = numberOfLexicons;
	}

	public long getLexiconStart() {
		return lexiconStart;
	}

	public void setLexiconStart(long lexiconStart) {
		this.lexiconStart = lexiconStart;
	}

	public long getLexiconLength() {
		return lexiconLength;
	}

	public void setLexiconLength(long lexiconLength) {
		this.lexiconLength = lexiconLength;
	}

	public long getNumberOfLanguages() {
		return numberOfLanguages;
	}

	public void setNumberOfLanguages(long numberOfLanguages) {
		this.numberOfLanguages = numberOfLanguages;
	}

	public void setLanguageDataStart(long languageDataStart) {
		this.languageDataStart = languageDataStart;
	}

	public long getLanguageDataLength() {
		return languageDataLength;
	}

	public void setLanguageDataLength(long languageDataLength) {
		this.languageDataLength = languageDataLength;
	}

	public long getNumberOfNotes() {
		return numberOfNotes;
	}

	public void setNumberOfNotes(long numberOfNotes) {
		this.numberOfNotes = numberOfNotes;
	}

	public void setNotesDataStart(long notesDataStart) {
		this.notesDataStart = notesDataStart;
	}

	public long getNotesDataLength() {
		return notesDataLength;
	}

	public void setNotesDataLength(long notesDataLength) {
		this.notesDataLength = notesDataLength;
	}

	public void setNumberOfActions(long numberOfActions) {
		this.numberOfActions = numberOfActions;
	}

	public void setActionsDataStart(long actionsDataStart) {
		this.actionsDataStart = actionsDataStart;
	}

	public long getActionsDataLength() {
		return actionsDataLength;
	}

	public void setActionsDataLength(long actionsDataLength) {
		this.actionsDataLength = actionsDataLength;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public long getNumberOfLocations() {
		return numberOfLocations;
	}

	public void setNumberOfLocations(long numberOfLocations) {
		this.numberOfLocations = numberOfLocations;
	}

	public long getLocationDataStart() {
		return locationDataStart;
	}

	public void setLocationDataStart(long locationDataStart) {
		this.locationDataStart = locationDataStart;
	}

	public long getLocationDataEnd() {
		return locationDataEnd;
	}

	public void setLocationDataEnd(long locationDataEnd) {
		this.locationDataEnd = locationDataEnd;
	}
}
