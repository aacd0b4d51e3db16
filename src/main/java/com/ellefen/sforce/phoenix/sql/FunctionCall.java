/*
 * Expression node for a call to a FunctionDefinition, tagged as aggregate (op type 98) or scalar
 * (op type 27). resolveTypes must run first: it types the arguments, binds the definition to a
 * BaseStatement for those types and back-fills untyped arguments. invoke converts the argument
 * values and executes the bound statement. getValue and getResult unwrap its outcome for scalar
 * use. evaluate and evaluateAll drive aggregation through a shared state array whose slot 0 marks
 * the final call. A condition expression, set through addOperand, decides which rows evaluate lets
 * into the aggregate.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.lib.ArrayExprList;
import com.ellefen.sforce.phoenix.sql.lib.ColumnList;
import com.ellefen.sforce.phoenix.sql.lib.ExprList;
import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

public class FunctionCall extends Expression {

    FunctionDefinition function;
    BaseStatement      boundFunction;
    /**
     * Row filter for aggregation. The default is always true, and addOperand replaces it.
     */
    Expression condition = EXPR_TRUE;

    FunctionCall(FunctionDefinition function) {
        // Op type 98 marks an aggregate call and is checked again in invoke and toSql.
        super(function.isAggregateFunction() ? 98 : 27);

        this.function = function;
    }

    public void setArguments(Expression[] args) {
        this.operands = args;
    }

    @Override
    public ExprList resolveColumnReferences(Session session,
                            ExecContext context, int level,
                            ExecContext[] outerContexts, ExprList collector,
                            boolean flagCollect) {


    	// The condition is resolved on its own with no collector. Any reference it cannot resolve
    	// is rejected by checkResolved.
    	ExprList list = condition.resolveColumnReferences(session, context, level, outerContexts, null, false);

    	if (list != null) {
    		ColumnRefNode.checkResolved(list);
    	}

    	// An aggregate call adds itself to the collector, creating one if needed, and does not
    	// descend into its operands. A scalar call is resolved like any other expression.
    	if (isAggregateCall()) {
    		if (collector == null) {
    			collector = new ArrayExprList();
    		}

    		collector.add(this);
    	} else {
            return super.resolveColumnReferences(session, context, level, outerContexts, collector,
                    flagCollect);
    	}

    	return collector;
    }

    @Override
    public void resolveTypes(Session session, Expression function) {

    	// Every argument is typed first, because bind chooses the bound statement from the full
    	// list of argument types.
    	ColumnType[] paramTypes = new ColumnType[operands.length];
    	Expression[] args = operands;

    	for (int i = 0; i < paramTypes.length; i++) {
            Expression arg = args[i];

            arg.resolveTypes(session, this);

    		paramTypes[i] = arg.dataType;
    	}

    	boundFunction = this.function.bind(paramTypes);

    	for (int i = 0; i < operands.length; i++) {
    		// Arguments still untyped after resolution take the parameter type of the bound
    		// statement.
    		if (operands[i].dataType == null) {
    			operands[i].dataType = boundFunction.getParameterTypes()[i];
    		}
    	}

		dataType = boundFunction.getReturnType();

        condition.resolveTypes(session, (Expression)null);
    }

    private Object invoke(Session session, Object[] values) {

    	boolean returnValue = false;

    	boundFunction.initialize();

        // When the bound statement takes an extra parameter, slot 0 of callargs is reserved for it
        // and operand values shift up by one.
        int offset         = boundFunction.hasExtraParameter ? 1 : 0;
        Object[] callargs    = Constants.EMPTY_ARRAY;

        if (offset + operands.length > 0) {

        	if (opType == 98) {
    			// For aggregates, the array is sized by the bound parameter count, and the state
    			// values are copied in starting at slot 1.
    			callargs = new Object[boundFunction.getParameterCount()];

    			for (int i = 0; i < values.length; i++) {
    				callargs[i + 1] = values[i];
    			}
        	} else {
            	callargs = new Object[operands.length + offset];
        	}
        }

        ColumnType[] argTypes = boundFunction.getParameterTypes();

        for (int i = 0; i < operands.length; i++) {
            Expression arg  = operands[i];
            Object      object = arg.getConvertedValue(session, argTypes[i]);

            // A null argument makes the whole call return null when the function returns null on
            // null input. Otherwise a non-nullable parameter yields error 4811 as a Result instead
            // of an exception.
            if (object == null) {
                if (boundFunction.returnsNullOnNullInput()) {
                    return null;
                }

                if (!boundFunction.getParameter(i).isNullable()) {
                    return Result.newErrorResult(ErrorFactory.error(4811));
                }
            }

            // Raw arguments are stored unconverted at their own index, with no offset. Other
            // arguments are converted by the argument's data type and shifted by the offset.
            if (boundFunction.isRawArguments()) {
            	callargs[i] = object;
            } else {
                callargs[i + offset] = arg.dataType.convert(session,
                        object);
            }
        }

        Result result = boundFunction.execute(session, callargs, values, true);

        if (result.isError()) {
            throw result.getException();
        }

		if (returnValue) {
			return result.valueData;
		}

		return result;
    }

    @Override
    public Object getValue(Session session) {

		// Op type 5 reads the field at columnIndex from the range iterator at rangePosition,
		// without calling the function.
		if (opType == 5) {
		    return session.state.rangeIterators[rangePosition].getField(columnIndex);
		}

		// The outcome of invoke is unwrapped here. An error is thrown, a value Result gives its
		// value, and a data Result is passed through as is. Any other Result raises error 4605
		// with the function name, while a plain object or null is returned unchanged.
		Object value = invoke(session, null);

		if (value instanceof Result) {
			Result result = (Result) value;

			if (result.isError()) {
				throw result.getException();
			}

			if (result.isValue()) {
				value = ((Result) result).getValueObject();
			} else if (result.isData()) {
				value = result;
			} else {
				throw ErrorFactory.error(4605, boundFunction.getName().name);
			}
		}

		return value;
    }

    @Override
    public Result getResult(Session session) {
        // Unlike getValue, this method returns error and data Results as they are and wraps a
        // plain value in a value Result.
        Object value = invoke(session, null);

        if (value instanceof Result) {
        	return (Result) value;
        }

        return Result.newValueResult(value);
    }

	@Override
	void collectReferences(ColumnList set) {
		 // This reads the bound statement, so resolveTypes must have run first.
		 set.add(boundFunction.getReference());
	}

    @Override
    public String toSql() {

        StringBuffer sb    = new StringBuffer();

        sb.append(function.getName().getQualifiedName());
        sb.append('(');

        int len = operands.length;

        // For an aggregate only the first operand is written into the SQL text.
        if (opType == 98) {
        	len = 1;
        }

        for (int i = 0; i < len; i++) {
            if (i != 0) {
                sb.append(',');
            }
            sb.append(operands[i].toSql());
        }

        sb.append(')');

        return sb.toString();
    }

	@Override
	public String describe(Session session, int blanks) {
		return super.describe(session, blanks);
	}

    @Override
    boolean isAggregateCall() {
    	return function.isAggregateFunction();
    }

    public boolean isPure() {
    	// Purity depends on the bound statement, so resolveTypes must have run before this is
    	// called.
    	return boundFunction.isDeterministic();
    }

    @Override
    public boolean matches(com.ellefen.sforce.phoenix.api.parser.ExpressionNode other) {

        if (!(other instanceof FunctionCall)) {
            return false;
        }

        FunctionCall that = (FunctionCall) other;

        // The function definition and bound statement are compared by identity, and the conditions
        // must match, before the base class comparison runs.
        if (opType == ((Expression) other).opType && function == ((FunctionCall) other).function
        		&& boundFunction == ((FunctionCall) other).boundFunction
        		&& condition.matches(that.condition)) {
            return super.matches(other);
        }

        return false;
    }

    @Override
    public Object evaluate(Session session, Object object) {

        // A row that fails the condition leaves the aggregation state unchanged.
        if (!condition.testCondition(session)) {
            return object;
        }
    	Object[] values = (Object[]) object;

    	if (values == null) {
    		// When no state exists yet, a new three-slot array is created. Slot 0 set to FALSE
    		// marks an accumulate step, while evaluateAll sets it to TRUE for the final call.
    		values = new Object[3];
    	}

    	values[0] = Boolean.FALSE;

        // The return value is ignored because the running state lives in the values array that
        // invoke passes to the bound statement.
        invoke(session, values);

        return values;
    }

    @Override
    public Object evaluateAll(Session session, Object object) {
		Object[] values = (Object[]) object;

		if (values == null) {
			values = new Object[3];
		}

		values[0] = Boolean.TRUE;

		Result result = (Result) invoke(session, values);

		// A null result means invoke stopped early on a null argument, because the function
		// returns null on null input.
		if (result == null) {
			return null;
		}

		if (result.isError()) {
			throw result.getException();
		}

		return ((Result) result).getValueObject();
    }
    
	public Expression getCondition() {
		return condition;
	}

    @Override
    public boolean isAggregate() {
        // This is true only when a condition other than the always-true default has been set.
        return condition != null && !condition.isTrue();
    }

    @Override
    public void addOperand(com.ellefen.sforce.phoenix.api.parser.ExpressionNode expression) {
        // The single operand slot holds the filter condition. It replaces the current condition,
        // and getRight returns it.
        condition = (Expression)expression;
    }

    @Override
    public com.ellefen.sforce.phoenix.api.parser.ExpressionNode getRight() {
        return getCondition();
    }
}
