/*
 * Sets up an ANTLR lexer whose state machine is deserialized once, in the static initializer, from
 * the string Strings.decode returns. Every instance shares that ATN, the per-decision DFA caches
 * and one prediction-context cache. They reach the LexerATNSimulator that the constructor builds.
 */
package org.galvitor.parser;

import com.my.www.calculator.Strings;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.atn.ATNDeserializer;
import org.antlr.v4.runtime.atn.LexerATNSimulator;
import org.antlr.v4.runtime.atn.PredictionContextCache;
import org.antlr.v4.runtime.dfa.DFA;

/**
 * The calculator grammar's lexer, in the shape ANTLR generates; its serialized ATN is a hidden string.
 */
public class CalcLexer extends Lexer {

	public static final ATN atn;
	protected static final PredictionContextCache emptyContext = new PredictionContextCache();
	protected static final DFA[] decisionDfas;
	static {
		atn = new ATNDeserializer().deserialize(Strings.decode("").toCharArray());
		decisionDfas = new DFA[atn.getNumberOfDecisions()];
		for (int decisionIndex = 0; decisionIndex < atn.getNumberOfDecisions(); decisionIndex++) {
			// One DFA per decision; the simulator fills these caches while lexing, and all
			// instances share them.
			decisionDfas[decisionIndex] = new DFA(atn.getDecisionState(decisionIndex), decisionIndex);
		}
	}

	public CalcLexer(CharStream input) {
		super(input);
		_interp = new LexerATNSimulator(this, atn, decisionDfas, emptyContext);
	}

	@Override
	public String[] getRuleNames() {
		return new String[0];
	}

	@Override
	public String getGrammarFileName() {
		return Strings.decode("");
	}

	@Override
	public ATN getATN() {
		return atn;
	}

}
