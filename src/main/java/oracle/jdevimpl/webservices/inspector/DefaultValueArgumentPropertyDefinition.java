package oracle.jdevimpl.webservices.inspector;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.undo.UndoableEdit;

import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

// ----------------------------------------------------------------------
/**
 *  Class which creates a property definition for a specific argument of annotation
 *  within a FQCN.
 *
 *  To construct this, simply supply the name of the annotation and the name of the
 *  argument within that annotation which is to be modified by this property.
 */
public class DefaultValueArgumentPropertyDefinition 
       extends ArgumentPropertyDefinition
{
  public DefaultValueArgumentPropertyDefinition(AnnotationDefinition annotation, String argumentName, String name,
      String description, String helpId, ValueTypeAdapter valueTypeAdapter, DefaultValueProvider defaultValue)
  {
    super(annotation, argumentName, name, description, helpId, valueTypeAdapter, defaultValue);
  }

  /**
   * @param annotation The annotation definition to which this property definition applies.
   * @param argumentName The name of the argument within this annotation whose value will be
   *   set using this property definition.
   * @param category The category for the property.
   * @param name The display name for the property.
   * @param description The description of the property.
   * @param helpId The help id.
   * @param valueTypeAdapter The value type adapter.
   * @param defaultValue The default value definition.
   */
  public DefaultValueArgumentPropertyDefinition(AnnotationDefinition annotation, String argumentName, String category,
      String name, String description, String helpId, ValueTypeAdapter valueTypeAdapter, DefaultValueProvider defaultValue)
  {
    super(annotation, argumentName, category, name, description, helpId, valueTypeAdapter, defaultValue);
  }
  
  @Override
  protected void setValueFromEditor(final Object object)
  {
    Object value = object;
    final Object editorValue = getEditorValue();
    // Equal values return before a transaction begins, so no empty edit is queued.
    if (ModelUtil.areEqual(editorValue, value))
    {
      // Value hasn't changed.
      return;
    }

    final SourceFile sourceFile = getSourceFile();
    final SourceFactory factory = sourceFile.getFactory();
    final SourceElement sourceElement = getSourceElement();

    // From here on, the changes either commit as one edit wrapped in an undoable command, or any
    // exception aborts the transaction and no command is submitted.
    final SourceTransaction transaction = sourceFile.beginTransaction();
    try
    {
      // A value equal to or starting with this localized default tag clears the argument instead
      // of writing it.
      final String defaultTag = WebServicesArb.getString(1509);
      // See if the value is <default>
      boolean clearValue = false;

      // Easy check
      if (value == null)
      {
        clearValue = true;
      }
      else if (value instanceof String)
      {
        // Blank or whitespace-only strings clear the argument too.
        clearValue = ((String)value).trim().length() <= 0 || ((String)value).equals(defaultTag) ||
                     ((String)value).startsWith(defaultTag);
      }
      else if (value instanceof Pair)
      {
        // Only the pair's first element is compared. A null first element throws, which aborts the
        // transaction.
        clearValue = ((Pair)value).first.equals(defaultTag) ||
                     ((Pair)value).first.toString().startsWith(defaultTag);
      }
      else if (object instanceof Object[])
      {
        // An empty array clears the argument. Values of any other type never clear it.
        clearValue = ((Object[])value).length <= 0;
      }
      
      // For "value", the bare form @A(x) is written. Other arguments use the name = value form.
      final boolean valueArgument = getArgumentName().equals("value");
      SourceAnnotation annotation = getAnnotation();

      // See if there currently is an annotation
      if (annotation == null)
      {
        // Clearing a value when there is no annotation changes nothing, but the transaction still
        // commits.
        if (!clearValue)
        {
          // add the type requirements.
          for (final String imp : getValueTypeAdapter().getExtraImportsForValue(object))
          {
            // Extra imports needed by the value are added before the expression is written. Empty
            // entries are skipped.
            if (ModelUtil.hasLength(imp))
            {
              SourceUtils.addImport(sourceFile, imp);
            }
          }

          final SourceListExpression exp = factory.createExpressionList(valueArgument
              ? getActualExpression(factory, object)
              : getAssignmentExpression(factory, object));
          // A new annotation is created holding only this one argument.
          annotation = createAnnotation(sourceFile, factory, sourceElement, exp);
        }
      }
      else
      {
        // See if we already have a value
        SourceExpression exp = getArgumentExpression(annotation);
        if (exp != null)
        {
          // The expression's parent node is removed, not just the expression.
          if (clearValue)
          {
            // Get rid of expr
            exp.getParent().removeSelf();

            // If there are no expressions; remove annotation.
            if (annotation.getArgumentCount() <= 0)
            {
              // Clearing the last remaining argument deletes the whole annotation.
              annotation.removeSelf();
            }
          }
          else
          {
            // add the type requirements.
            for (final String imp : getValueTypeAdapter().getExtraImportsForValue(object))
            {
              if (ModelUtil.hasLength(imp))
              {
                SourceUtils.addImport(sourceFile, imp);
              }
            }
            // The existing argument keeps its form. Only its value expression is replaced.
            exp.replaceSelf(getActualExpression(factory, object));
          }
        }
        else
        {
          if (!clearValue)
          {
            // add the type requirements.
            for (final String imp : getValueTypeAdapter().getExtraImportsForValue(object))
            {
              if (ModelUtil.hasLength(imp))
              {
                SourceUtils.addImport(sourceFile, imp);
              }
            }
            // Create a new expr and add it to the args
            if (valueArgument && annotation.getArgumentCount() == 0)
            {
              // Java allows the bare shorthand only when "value" is the sole element. With other
              // arguments present, the named assignment is used.
              getActualExpression(factory, object).addSelf(annotation.getArgumentList());
            }
            else
            {
              getAssignmentExpression(factory, object).addSelf(annotation.getArgumentList());
            }
          }
        }        
      }

      // Commit the changes
      final UndoableEdit edit = transaction.commit();

      // Wrap the edit in a command so that the IDE can
      // provide undo/redo.

      final Command command = new AnnotationPropertyDefinition.UndoableEditIdeCommand(edit);
      // The command runs with this property definition's context.
      command.setContext(this.getContext());

      // Submit the command to the command processor
      // so that the command doesn't run immediately;
      // rather it runs as part of the next event
      // loop cycle to ensure that it'll execute atomically
      CommandProcessor.getInstance().invoke(command);
    }
    catch (Exception ex)
    {
      // Abort the transaction
      transaction.abort();
      Logger.getLogger(DefaultValueArgumentPropertyDefinition.class.getName()).log(Level.WARNING,
          "Unable to set annotation argument value", ex);
    }
  }
}
