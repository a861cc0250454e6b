/**
 * An empty class with no fields, methods or constructors.
 */
class aboutCanvas_ 
{
}
