/*
 * Builds SS smartstore documents in which each supersession record carries a space-separated list
 * of the parts linked to it through replacement. With a FojObjectFactory, records that share a
 * supersession id are grouped and emitted with country JP. Otherwise the records are indexed
 * twice, by replaced part and by replacing part, under a "part type country" key. For each record,
 * recursive forward and backward walks fill one shared set, which becomes the chain string and is
 * cleared before the next record. Any record country missing from the location map then raises an
 * exception.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Locations;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;
import au.com.obbetix.fap.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.data.impl.SupersessionSmartRecord;
import au.com.obbetix.helper.datafactory.data.impl.SupersessionDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This builder handles Supersessions. <p/>
 * For the "AU", "NZ" and "ZA" countries (and records without a country) the chain is also extended through the
 * manufacturer (M) entries valid for ALL countries; other countries only follow their own (P) entries.
 */
public class SupersessionSmartstoreBuilder extends SmartstoreBuilder {

	private static final Logger logger = Logger.getLogger(SupersessionSmartstoreBuilder.class);

	/**
	 * The context we pass over to retrieve the Supersessions.
	 */
	private BuilderContext context;

	/**
	 * Loaded once when the class initializes; buildSupersessionDocuments uses it only to check
	 * that every record country it has seen is a known market.
	 */
	private static Map<String, String> marketToCountryMap = Locations.getCountryInfo();

	/**
	 * When a record has no country (treated as ALL), both chain walks also follow the P entries of
	 * each of these three countries for the part being expanded.
	 */
	private static String[] applicableManufacturerCountries = new String[] {
			"ZA",
			"AU",
			"NZ"
	};

	/**
	 * Registers the builder under the SS document type and keeps the context for the
	 * BuilderRetrievalUtils calls in buildDocuments.
	 */
	public SupersessionSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
		super(configFileName, SmartDocumentType.SS.name(), context, doPost);
		this.context = context;
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		// Picks the infostore source types from the concrete factory class; the checks run in this
		// order so the first matching type wins, and an unrecognized factory gets an empty array.
		IBuildersFactory builderFactory = builderContext.getBuilderFactory();

		if(builderFactory instanceof FapObjectFactory)
			return new String[] { SourceType.SSFAP.name(), SourceType.SSFAPFOA.name()};
		else if(builderFactory instanceof FojObjectFactory)
			return new String[] { SourceType.SSFOJ.name()};
		else if (builderFactory instanceof FoaObjectFactory)
			return new String[] { SourceType.SSFAPFOA.name() };
		else
			return new String[]{};
	}

	@Override
	protected String getVersionDocumentType() {
		return SmartDocumentType.SS.name();
	}

	@Override
	protected void buildDocuments() throws Exception {
		// The FOJ path has its own retrieval and groups by supersession id; every other factory
		// goes through the forward/backward chain walk.
		if (builderContext.getBuilderFactory() instanceof FojObjectFactory) {
			List<SupersessionDataRecord> superSessionFojDataRecords = BuilderRetrievalUtils.retrieveSuperSessionFoj(context);
			buildSupersessionDocumentFoj(superSessionFojDataRecords);
		} else {
			List<SupersessionDataRecord> superSessionDataRecords = BuilderRetrievalUtils.retrieveSuperSession(context);
			// This will hold our supersession data for forward searches
			HashMap<String, List<SupersessionDataRecord>> superSessionMapForward = createAbstractSuperSessionMapForward(superSessionDataRecords);
			// This will hold our supersession data for backward searches
			HashMap<String, List<SupersessionDataRecord>> superSessionMapBackward = createAbstractSuperSessionMapBackward(superSessionDataRecords);
			// Only the local reference is dropped; both maps still hold every record, so the build
			// below loses nothing.
			superSessionDataRecords = null;
			buildSupersessionDocuments(superSessionMapForward, superSessionMapBackward);
		}
	}

	/**
	 * Compares each record with every other record looking for the same non-null supersession id.
	 * Example: A→B and C→D both with id 7 give, for A, the string "A B D", then a record A→D and
	 * finally A→B, both carrying "A B D"; the country is always JP.
	 */
	private void buildSupersessionDocumentFoj(List<SupersessionDataRecord> fojSupersessionList) throws Exception {
		/**
		 * For each part, the other records sharing its supersession id are appended to the SS list
		 * and a record is added for each of their replacing parts.
		 */
		for (int i = 0; i < fojSupersessionList.size(); i++) {
			SupersessionDataRecord dataRecord = fojSupersessionList.get(i);
			StringBuilder sbSupersession = new StringBuilder();
			StringBuilder sbQty = new StringBuilder();
			// The replaced part is trimmed to empty, so a record without one gets a string that
			// starts with a single space followed by its replacing part.
			sbSupersession.append(StringUtils.trimToEmpty(dataRecord.getReplacedPart())).append(" ").append(dataRecord.getReplacingPart());
			sbQty.append(dataRecord.getSsQty());
			String supersession = sbSupersession.toString();
			// Grouping happens only for records with a replaced part; the others just get their
			// own record below.
			if ((dataRecord.getReplacedPart() != null) && (!dataRecord.getReplacedPart().equals(""))) {
				List<String[]> replacingPartDetails = new ArrayList<>();
				for (int j = 0; j < fojSupersessionList.size(); j++) {
					String[] replacingPartListRecord = new String[4];
					// Skips the record itself so that its own replacing part is not appended a
					// second time.
					if (j != i) {
						SupersessionDataRecord dataRecordToCompare = fojSupersessionList.get(j);
						// Both ids must be non-null, so two records without an id are never
						// grouped together.
						if (dataRecord.getSupersessionId() != null && dataRecordToCompare.getSupersessionId() != null
								&& dataRecordToCompare.getSupersessionId().equals(dataRecord.getSupersessionId())) {
							sbSupersession.append(" ").append(dataRecordToCompare.getReplacingPart());
							sbQty.append(" ").append(dataRecordToCompare.getSsQty());

							replacingPartListRecord[0] = dataRecordToCompare.getSsQty();
							replacingPartListRecord[1] = dataRecordToCompare.getReplacingPart();
							replacingPartListRecord[2] = dataRecordToCompare.getCountryCode();
							replacingPartListRecord[3] = dataRecordToCompare.getComments();

							replacingPartDetails.add(replacingPartListRecord);
						}
					}
				}

				for (String[] replacingPartRecord : replacingPartDetails) {
					SupersessionSmartRecord smartRecord = new SupersessionSmartRecord();
					// Read after the scan has finished, so every grouped record gets the full
					// joined string rather than the first pair only.
					supersession = sbSupersession.toString();

					smartRecord.setMetaSourceFranchise(dataRecord.getMetaSourceFranchise());
					smartRecord.setReplacedPart(Utils.ifBlankNull(Utils.ridOffWhitespacesBetterPerformance(Utils.notNull(dataRecord.getReplacedPart()))));
					smartRecord.setReplacingPart(Utils.ifBlankNull(Utils.ridOffWhitespacesBetterPerformance(Utils.notNull(replacingPartRecord[1]))));
					smartRecord.setSsQty(replacingPartRecord[0]);
					smartRecord.setCountryCode("JP");
					smartRecord.setSuperSession(supersession);
					smartRecord.setComments(replacingPartRecord[3]);
					super.addRecord(smartRecord);
				}
				replacingPartDetails = new ArrayList<>();
			}
			// Added for every record, grouped or not; when grouping matched, supersession already
			// holds the full string from the loop above.
			SupersessionSmartRecord smartRecordInitial = new SupersessionSmartRecord();
			smartRecordInitial.setMetaSourceFranchise(dataRecord.getMetaSourceFranchise());
			smartRecordInitial.setReplacedPart(Utils.ifBlankNull(Utils.ridOffWhitespacesBetterPerformance(Utils.notNull(dataRecord.getReplacedPart()))));
			smartRecordInitial.setReplacingPart(Utils.ifBlankNull(Utils.ridOffWhitespacesBetterPerformance(Utils.notNull(dataRecord.getReplacingPart()))));
			smartRecordInitial.setReplacingPartCode(dataRecord.getReplacingPartCode());
			smartRecordInitial.setSsQty(dataRecord.getSsQty());
			smartRecordInitial.setCountryCode("JP");
			smartRecordInitial.setSuperSession(supersession);
			smartRecordInitial.setComments(dataRecord.getComments());

			super.addRecord(smartRecordInitial);
		}
	}

	@Override
	protected void cleanStorage() throws Exception {
		StringBuilder query = new StringBuilder();
		// Deletes every stored document whose meta_documenttype is SS, giving the query
		// "meta_documenttype:SS".
		query.append("meta_documenttype").append(':').append(SmartDocumentType.SS.name());
		if (logger.isInfoEnabled()) {
			logger.info("delete smart storage for " + SmartDocumentType.SS.name());
		}
		super.sendDeleteQuery(query.toString(), SupersessionSmartRecord.class.getSimpleName());
	}

	protected void retrieveSmartstoreDocument() throws Exception {

	}

	/**
	 * Prints the result of passing a sample string through the same Utils calls that the FOJ path
	 * applies to part numbers.
	 */
	public static void main(String[] args) {
		String str = Utils.ifBlankNull(Utils.ridOffWhitespacesBetterPerformance(" test this spece thing    "));
		System.out.println(str);
	}

	/**
	 * Here we are creating a HashMap with key as "PART NO. SPACE SUPERSESSION TYPE SPACE COUNTRY".
	 *
	 * @param superSessionDataRecords
	 *            initial input list of super session data records (replacedPart and replacingPart)
	 * @return HashMap Forward Direction.
	 * @throws Exception
	 */
	public static HashMap<String, List<SupersessionDataRecord>> createAbstractSuperSessionMapForward(List<SupersessionDataRecord> superSessionDataRecords)
			throws Exception {
		// Indexes records by their replaced part. Example: replaced part A, type P, country DE
		// gives the key "A P DE"; a null country becomes ALL, so a manufacturer entry gives "A M
		// ALL". Records sharing a key stay in input order in one list, and a null replaced part or
		// type is appended as the text null.
		HashMap<String, List<SupersessionDataRecord>> superSessionMap = new HashMap<String, List<SupersessionDataRecord>>();
		for (SupersessionDataRecord dataRecord : superSessionDataRecords) {
			String countryCode = "";
			if (dataRecord.getCountryCode() != null) {
				countryCode = dataRecord.getCountryCode();
			} else {
				countryCode = "ALL";
			}
			StringBuilder sb = new StringBuilder();
			sb.append(dataRecord.getReplacedPart()).append(" ").append(dataRecord.getSupersessionType()).append(" ").append(countryCode);
			String key = sb.toString();
			List<SupersessionDataRecord> values = superSessionMap.get(key);
			if (values == null) {
				values = new ArrayList<SupersessionDataRecord>();
				superSessionMap.put(key, values);
			}
			values.add(dataRecord);
		}
		return superSessionMap;
	}

	/**
	 * Here we are creating a HashMap with key as "REPLACING PART NO. SPACE SUPERSESSION TYPE SPACE COUNTRY".
	 * Records without a replacing part are skipped.
	 *
	 * @param superSessionDataRecords
	 *            initial input list of super session data records (replacedPart and replacingPart)
	 * @return HashMap Backward Direction.
	 * @throws Exception
	 */
	public static HashMap<String, List<SupersessionDataRecord>> createAbstractSuperSessionMapBackward(
			List<SupersessionDataRecord> superSessionDataRecords) throws Exception {
		// Same key layout as the forward map, built from the replacing part, so a lookup by part
		// finds the records whose replacing part it is; records with a null replacing part are
		// left out.
		HashMap<String, List<SupersessionDataRecord>> superSessionMap = new HashMap<String, List<SupersessionDataRecord>>();
		for (SupersessionDataRecord dataRecord : superSessionDataRecords) {
			if (dataRecord.getReplacingPart() != null) {
				String countryCode = "";
				if (dataRecord.getCountryCode() != null) {
					countryCode = dataRecord.getCountryCode();
				} else {
					countryCode = "ALL";
				}
				StringBuilder sb = new StringBuilder();
				sb.append(dataRecord.getReplacingPart()).append(" ").append(dataRecord.getSupersessionType()).append(" ").append(countryCode);
				String key = sb.toString();
				List<SupersessionDataRecord> values = superSessionMap.get(key);
				if (values == null) {
					values = new ArrayList<SupersessionDataRecord>();
					superSessionMap.put(key, values);
				}
				values.add(dataRecord);
			}
		}
		return superSessionMap;
	}

	/**
	 * @param superSessionMapForward
	 *            the superSessionMap of {@link HashMap<String, List<SupersessionDataRecord>>} for forward searches
	 * @param superSessionMapBackward
	 *            the superSessionMap of {@link HashMap<String, List<SupersessionDataRecord>>} for backward searches
	 * @throws Exception
	 */
	protected void buildSupersessionDocuments(HashMap<String, List<SupersessionDataRecord>> superSessionMapForward,
											  HashMap<String, List<SupersessionDataRecord>> superSessionMapBackward) throws Exception {
		// One set collects the chain for the current record and is reused across records; markets
		// gathers every non-null record country for the check at the end.
		Set<String> supersessionSet = new HashSet<>();

		Set<String> markets = new HashSet<>();
		for (Map.Entry<String, List<SupersessionDataRecord>> entry : superSessionMapForward.entrySet()) {
			List<SupersessionDataRecord> superSessionDataRecords = entry.getValue();
			for (SupersessionDataRecord superSessionDataRecord : superSessionDataRecords) {
				String smartRecordCountry = "";
				if (superSessionDataRecord.getCountryCode() != null) {
					smartRecordCountry = superSessionDataRecord.getCountryCode();
				} else {
					smartRecordCountry = "ALL";
				}

				// Forward first, then backward: the backward walk skips any predecessor whose
				// replaced part the forward walk has already put into the set.
				createSupersessionChainForward(superSessionDataRecord, supersessionSet, superSessionMapForward, smartRecordCountry);

				createSupersessionChainBackward(superSessionDataRecord, supersessionSet, superSessionMapBackward, superSessionMapForward, smartRecordCountry);

				/**
				 * Do not change the order of these three statements.
				 *
				 */
				String supersession = getSupersession(supersessionSet);
				SupersessionSmartRecord smartRecord = createSupersessionSmartRecord(markets, supersession, superSessionDataRecord);
				super.addRecord(smartRecord);

				// Clearing only after the string is built keeps this record's chain intact;
				// without the clear, parts from earlier records would leak into the next record's
				// chain.
				supersessionSet.clear();
				/**
				 * Do not change the order of the previous three statements.
				 *
				 */
			}
		}

		StringBuilder sb = new StringBuilder();
		boolean fail = false;
		// Runs after addRecord has been called for every record. Example: markets {AU, XX} with XX
		// absent from the map give a message ending in "XX ".
		for (String market : markets) {
			if (!Utils.isNullAndEmpty(market) && Utils.isNullAndEmpty(marketToCountryMap.get(market))) {
				sb.append(market + " ");
				fail = true;
			}
		}
		if (fail) {
			String errorMessage = "New markets in the supersession source data : " + sb.toString();
			throw new Exception(errorMessage);
		}
	}

	/**
	 * Starting from a point in the supersession chain, we build forward in the chain.
	 *
	 * @param superSessionDataRecord
	 * @param supersessionSet
	 * @param superSessionMapForwards
	 * @param smartRecordCountry
	 */
	public static void createSupersessionChainForward(SupersessionDataRecord superSessionDataRecord, Set<String> supersessionSet,
													  HashMap<String, List<SupersessionDataRecord>> superSessionMapForwards, String smartRecordCountry) {

		/**
		 * Forward Direction...
		 */
		supersessionSet.add(superSessionDataRecord.getReplacedPart());
		// Collects the records that continue the chain from this record's replacing part B. A
		// country outside AU, NZ, ZA and ALL reads only "B P country". AU, NZ or ZA first tries
		// the record's own type and country, then "B M ALL", and also "B L ZA" if the own-country
		// key was missing. ALL reads "B M ALL" plus "B P ZA", "B P AU" and "B P NZ".
		List<SupersessionDataRecord> dataRecordsAll = new ArrayList<SupersessionDataRecord>();
		String key = "";
		boolean zaIndicator = false;
		StringBuilder sb = new StringBuilder();
		// A record with no replacing part ends the chain; its null is still added to the set
		// below, and getSupersession skips it later.
		if (superSessionDataRecord.getReplacingPart() != null) {
			if (!smartRecordCountry.equals("AU") && !smartRecordCountry.equals("NZ") && !smartRecordCountry.equals("ZA") && !smartRecordCountry.equals("ALL")) {
				sb.append(superSessionDataRecord.getReplacingPart());
				sb.append(" ");
				sb.append("P");
				sb.append(" ");
				sb.append(smartRecordCountry);
				key = sb.toString();
				sb = new StringBuilder();
				if (superSessionMapForwards.get(key) != null) {

					dataRecordsAll.addAll(superSessionMapForwards.get(key));
				}
			} else {
				if (!smartRecordCountry.equals("ALL")) {
					sb.append(superSessionDataRecord.getReplacingPart());
					sb.append(" ");
					sb.append(superSessionDataRecord.getSupersessionType());
					sb.append(" ");
					sb.append(smartRecordCountry);
					key = sb.toString();
					sb = new StringBuilder();
					if (superSessionMapForwards.get(key) != null) {
						dataRecordsAll.addAll(superSessionMapForwards.get(key));
					} else {
						zaIndicator = true;
					}
				}
				sb.append(superSessionDataRecord.getReplacingPart());
				sb.append(" ");
				sb.append("M");
				sb.append(" ");
				sb.append("ALL");
				key = sb.toString();
				sb = new StringBuilder();
				if (superSessionMapForwards.get(key) != null) {
					dataRecordsAll.addAll(superSessionMapForwards.get(key));
				}
				if (smartRecordCountry.equals("ALL")) {
					for (String country : applicableManufacturerCountries) {
						sb.append(superSessionDataRecord.getReplacingPart());
						sb.append(" ");
						sb.append("P");
						sb.append(" ");
						sb.append(country);
						key = sb.toString();
						sb = new StringBuilder();
						if (superSessionMapForwards.get(key) != null) {
							dataRecordsAll.addAll(superSessionMapForwards.get(key));
						}
					}
				}
				if (zaIndicator) {
					sb.append(superSessionDataRecord.getReplacingPart());
					sb.append(" ");
					sb.append("L");
					sb.append(" ");
					sb.append("ZA");
					key = sb.toString();
					sb = new StringBuilder();
					if (superSessionMapForwards.get(key) != null) {
						dataRecordsAll.addAll(superSessionMapForwards.get(key));
					}
				}
			}

			if (dataRecordsAll != null) {
				// Recurses only into records whose replacing part is not yet in the set, which
				// stops cycles such as A→B and B→A; recursion depth grows with chain length.
				for (SupersessionDataRecord dataRecord : dataRecordsAll) {
					if (!supersessionSet.contains(dataRecord.getReplacingPart())) {
						createSupersessionChainForward(dataRecord, supersessionSet, superSessionMapForwards, smartRecordCountry);
					}
				}
			}
		}
		// Added last, after the successors have been walked; the set ends up holding every
		// replaced and replacing part reached.
		supersessionSet.add(superSessionDataRecord.getReplacingPart());
	}

	/**
	 * Starting from a point we build backwards in the supersession chain. For that we need both the mapBackwards and the
	 * mapForwards.
	 *
	 * @param superSessionDataRecord
	 * @param supersessionSet
	 * @param superSessionMapBackwards
	 * @param superSessionMapForwards
	 * @param smartRecordCountry
	 */
	public static void createSupersessionChainBackward(SupersessionDataRecord superSessionDataRecord, Set<String> supersessionSet,
													   HashMap<String, List<SupersessionDataRecord>> superSessionMapBackwards,
													   HashMap<String, List<SupersessionDataRecord>> superSessionMapForwards, String smartRecordCountry) {

		/**
		 * Backward Direction... First do forward then go backwards...
		 */
		supersessionSet.add(superSessionDataRecord.getReplacingPart());
		// Mirrors the forward lookup but keys on this record's replaced part in the backward map,
		// so it gathers predecessors. Example: for record B→C in DE it reads "B P DE" and finds
		// A→B.
		List<SupersessionDataRecord> dataRecordsAll = new ArrayList<SupersessionDataRecord>();
		String key = "";
		boolean zaIndicator = false;
		StringBuilder sb = new StringBuilder();
		if (superSessionDataRecord.getReplacedPart() != null) {
			if (!smartRecordCountry.equals("AU") && !smartRecordCountry.equals("NZ") && !smartRecordCountry.equals("ZA") && !smartRecordCountry.equals("ALL")) {
				sb.append(superSessionDataRecord.getReplacedPart());
				sb.append(" ");
				sb.append("P");
				sb.append(" ");
				sb.append(smartRecordCountry);
				key = sb.toString();
				sb = new StringBuilder();
				if (superSessionMapBackwards.get(key) != null) {
					dataRecordsAll.addAll(superSessionMapBackwards.get(key));
				}
			} else {
				if (!smartRecordCountry.equals("ALL")) {
					sb.append(superSessionDataRecord.getReplacedPart());
					sb.append(" ");
					sb.append(superSessionDataRecord.getSupersessionType());
					sb.append(" ");
					sb.append(smartRecordCountry);
					key = sb.toString();
					sb = new StringBuilder();
					if (superSessionMapBackwards.get(key) != null) {
						dataRecordsAll.addAll(superSessionMapBackwards.get(key));
					} else {
						zaIndicator = true;
					}
				}
				sb.append(superSessionDataRecord.getReplacedPart());
				sb.append(" ");
				sb.append("M");
				sb.append(" ");
				sb.append("ALL");
				key = sb.toString();
				sb = new StringBuilder();
				if (superSessionMapBackwards.get(key) != null) {
					dataRecordsAll.addAll(superSessionMapBackwards.get(key));
				}
				if (smartRecordCountry.equals("ALL")) {
					for (String country : applicableManufacturerCountries) {
						sb.append(superSessionDataRecord.getReplacedPart());
						sb.append(" ");
						sb.append("P");
						sb.append(" ");
						sb.append(country);
						key = sb.toString();
						sb = new StringBuilder();
						if (superSessionMapBackwards.get(key) != null) {
							dataRecordsAll.addAll(superSessionMapBackwards.get(key));
						}
					}
				}
				if (zaIndicator) {
					sb.append(superSessionDataRecord.getReplacedPart());
					sb.append(" ");
					sb.append("L");
					sb.append(" ");
					sb.append("ZA");
					key = sb.toString();
					sb = new StringBuilder();
					if (superSessionMapBackwards.get(key) != null) {
						dataRecordsAll.addAll(superSessionMapBackwards.get(key));
					}
				}
			}
		}

		// Each predecessor not yet covered is first walked forward, which picks up branches that
		// split off after it, and is then walked further back.
		if (dataRecordsAll != null) {
			for (SupersessionDataRecord dataRecord : dataRecordsAll) {
				if (!supersessionSet.contains(dataRecord.getReplacedPart())) {
					createSupersessionChainForward(dataRecord, supersessionSet, superSessionMapForwards, smartRecordCountry);
					createSupersessionChainBackward(dataRecord, supersessionSet, superSessionMapBackwards, superSessionMapForwards, smartRecordCountry);
				}
			}
		}
	}

	/**
	 * Joins the non-null parts with a trailing space, e.g. {A, B} gives "A B " in HashSet
	 * iteration order, which is unspecified; the padded contains test skips a part already present
	 * as a whole token.
	 */
	public static String getSupersession(Set<String> supersessionSet) {
		StringBuilder supersession = new StringBuilder();
		for (String rec : supersessionSet) {
			if (rec != null) {
				if (!(" " + supersession).contains(" " + rec + " ")) {
					supersession.append(rec).append(" ");
				}
			}
		}
		return supersession.toString();
	}

	/**
	 * Copies the record's fields and the chain string; a null country is stored as ALL and is not
	 * added to markets, so only real country codes are validated later.
	 */
	private SupersessionSmartRecord createSupersessionSmartRecord(Set<String> markets, String supersession, SupersessionDataRecord dataRecord) throws Exception {
		SupersessionSmartRecord smartRecord = new SupersessionSmartRecord();
		smartRecord.setReplacedPart(Utils.ifBlankNull(dataRecord.getReplacedPart()));
		smartRecord.setReplacingPart(Utils.ifBlankNull(dataRecord.getReplacingPart()));
		smartRecord.setReplacingPartCode(dataRecord.getReplacingPartCode());
		smartRecord.setSsQty(dataRecord.getSsQty());
		smartRecord.setSupersessionType(dataRecord.getSupersessionType());
		smartRecord.setSuperSession(supersession);
		if (dataRecord.getCountryCode() != null) {
			smartRecord.setCountryCode(dataRecord.getCountryCode());
			markets.add(dataRecord.getCountryCode());
		} else {
			smartRecord.setCountryCode("ALL");
		}
		return smartRecord;
	}

}
