/*
 * Sets up an ANTLR parser whose rule names, token names and serialized ATN are decoded once in a
 * static block and shared by every instance. Each constructor call builds a ParserATNSimulator
 * over that shared ATN, the per-decision DFAs and one prediction cache, so prediction states
 * learned while parsing with one instance are reused by later ones. The overridden getters hand
 * these same tables to the ANTLR base class, which uses them for prediction and for naming rules
 * and tokens in messages.
 */
package org.galvitor.parser;

import com.my.www.calculator.Strings;
import org.antlr.v4.runtime.atn.ParserATNSimulator;
import org.antlr.v4.runtime.atn.PredictionContextCache;
import org.antlr.v4.runtime.VocabularyImpl;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.RuntimeMetaData;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.Vocabulary;
import org.galvitor.core.CalcListener;

public class CalcParser extends Parser {

	public static final String defaultLabel = Strings.decode("");
	public static final String[] ruleNames;
	private static final String[] literalNames;
	private static final String[] symbolicNames;
	public static final Vocabulary vocabulary;
	@Deprecated
	public static final String[] displayNames;
	public static final org.antlr.v4.runtime.atn.ATN atn;
	protected static final PredictionContextCache emptyContext;
	protected static final org.antlr.v4.runtime.dfa.DFA[] decisionDfas;
	static {
		// Lets the ANTLR runtime report a mismatch between its own version and the version these
		// tables expect, before any table is built.
		RuntimeMetaData.checkVersion(Strings.decode(""), Strings.decode(""));
		emptyContext = new PredictionContextCache();
		ruleNames = new String[] {
			Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
			Strings.decode(""), Strings.decode("")
		};
		literalNames = new String[] {
			null, null, null, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
			Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), null, Strings.decode(""), Strings.decode(""),
			Strings.decode(""), Strings.decode(""), Strings.decode("")
		};
		symbolicNames = new String[] {
			null, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
			Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
			Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")
		};
		vocabulary = new VocabularyImpl(literalNames, symbolicNames);
		// Sized by symbolicNames, which has twenty entries against nineteen in literalNames; for
		// index 19 getLiteralName is out of range and gives null, so the symbolic name is used.
		displayNames = new String[symbolicNames.length];
		// each display name falls back from the literal to the symbolic name, then to ""
		for (int displayIndex = 0; displayIndex < displayNames.length; displayIndex++) {
			displayNames[displayIndex] = vocabulary.getLiteralName(displayIndex);
			if (displayNames[displayIndex] == null) {
				displayNames[displayIndex] = vocabulary.getSymbolicName(displayIndex);
			}
			if (displayNames[displayIndex] == null) {
				displayNames[displayIndex] = "";
			}

		}

		// Every later step, from the DFA array to each simulator, depends on this ATN, so if the
		// decoded text fails to deserialize, class initialization fails.
		atn = new org.antlr.v4.runtime.atn.ATNDeserializer().deserialize(Strings.decode("").toCharArray());
		decisionDfas = new org.antlr.v4.runtime.dfa.DFA[atn.getNumberOfDecisions()];
		for (int decisionIndex = 0; decisionIndex < atn.getNumberOfDecisions(); decisionIndex++) {
			// One DFA per decision, indexed by decision number; each starts empty and fills as the
			// simulator predicts.
			decisionDfas[decisionIndex] = new org.antlr.v4.runtime.dfa.DFA(atn.getDecisionState(decisionIndex), decisionIndex);
		}

	}

	private CalcListener listener;
	public CalcParser(TokenStream input) {
		super(input);
		_interp = new ParserATNSimulator(this, atn, decisionDfas, emptyContext);
	}

	public void setListener(CalcListener listener) {
		this.listener = listener;
	}

	@Override
    @Deprecated
	public String[] getTokenNames() {
		return displayNames;
	}

	@Override
	public Vocabulary getVocabulary() {
		return vocabulary;
	}

	@Override
	public String[] getRuleNames() {
		return ruleNames;
	}

	@Override
	public String getGrammarFileName() {
		return Strings.decode("");
	}

	@Override
	public org.antlr.v4.runtime.atn.ATN getATN() {
		return atn;
	}

}
