package com.ellefen.jdbc.greenplum.wireprotocol;

/**
 * Simple Strategy switcher between different writer implementations.
 */
public enum WriterMode {

	/** Default implementation uses sequential writes. */
	DEFAULT(new DirectWireWriter()),

	/** Parallel writes using a separate sender thread. */
	PARALLEL(null) {
		@Override
		public WireWriter writerFor(WireOutput out) {
			return new ParallelWireWriter(out);
		}
	};

	private final WireWriter writer;

	private WriterMode(WireWriter impl) {
		this.writer = impl;
	}

	/**
	 * DEFAULT shares one DirectWireWriter, which holds no state. PARALLEL overrides this method to
	 * build a new writer for each output.
	 */
	public WireWriter writerFor(WireOutput out) {
		return writer;
	}
}
