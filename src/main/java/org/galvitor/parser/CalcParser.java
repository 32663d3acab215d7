package org.galvitor.parser;

import com.my.www.calculator.Strings;
import org.a.a.a.a.ak;
import org.a.a.a.a.aq;
import org.a.a.a.aa;
import org.a.a.a.o;
import org.a.a.a.u;
import org.a.a.a.y;
import org.a.a.a.z;
import org.galvitor.core.CalcListener;

public class CalcParser extends o {

	public static final String defaultLabel = Strings.decode("");
	public static final String[] ruleNames;
	private static final String[] literalNames;
	private static final String[] symbolicNames;
	public static final z vocabulary;
	@Deprecated
	public static final String[] displayNames;
	public static final org.a.a.a.a.a_2 atn;
	protected static final aq emptyContext;
	protected static final org.a.a.a.b.a_2[] decisionDfas;
	static {
		u.a(Strings.decode(""), Strings.decode(""));
		emptyContext = new aq();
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
		vocabulary = new aa(literalNames, symbolicNames);
		displayNames = new String[symbolicNames.length];
		// each display name falls back from the literal to the symbolic name, then to ""
		for (int displayIndex = 0; displayIndex < displayNames.length; displayIndex++) {
			displayNames[displayIndex] = vocabulary.a(displayIndex);
			if (displayNames[displayIndex] == null) {
				displayNames[displayIndex] = vocabulary.b(displayIndex);
			}
			if (displayNames[displayIndex] == null) {
				displayNames[displayIndex] = "";
			}

		}

		atn = new org.a.a.a.a.e_2().a(Strings.decode("").toCharArray());
		decisionDfas = new org.a.a.a.b.a_2[atn.a()];
		for (int decisionIndex = 0; decisionIndex < atn.a(); decisionIndex++) {
			decisionDfas[decisionIndex] = new org.a.a.a.b.a_2(atn.a(decisionIndex), decisionIndex);
		}

	}

	private CalcListener listener;
	public CalcParser(y input) {
		super(input);
		n = new ak(this, atn, decisionDfas, emptyContext);
	}

	public void setListener(CalcListener listener) {
		this.listener = listener;
	}

	@Override
    @Deprecated
	public String[] j() {
		return displayNames;
	}

	@Override
	public z k() {
		return vocabulary;
	}

}
